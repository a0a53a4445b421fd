/*
 * Fills one timestamp item from timeInfo, a StampDetail, and displayConfig, a StyleStamp. Each
 * setter stores its variable, sets bit 1 or 2 under the lock, notifies the property id and
 * requests a rebind. executeBindings takes and clears the bits and derives texts, visibilities,
 * colors, spacing and alpha. It applies them in three groups: style views under mask 6, content
 * views under mask 5 and the combined date-time text under mask 7. invalidateAll sets bit 4, which
 * is in every mask, so the first pass fills everything.
 */
package app.databinding;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.model.DateFormat;
import app.model.LocationDetail;
import app.model.StampDetail;
import app.model.StyleStamp;
import app.binding.ViewBindings;
import util.FileUtils;
import com.evnerio.timestamp.R;

/**
 * Binding for one timestamp item. Dirty bits: 1 timeInfo, 2 displayConfig, 4 full refresh. Mask 5
 * means timeInfo changed, 6 displayConfig changed and 7 either.
 */
public final class LayoutStampBindingImpl extends LayoutStampBinding {

    /**
     * Ninth tagged view, held here rather than in LayoutStampBinding. It is styled with the other
     * texts under mask 6 and receives content under mask 5.
     */
    @NonNull
    public final TextView dateText;
    /**
     * Guarded by synchronized (this) in the setters, invalidateAll, hasPendingBindings and
     * executeBindings.
     */
    public long dirtyFlags;

    public LayoutStampBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine tagged views, with no includes and no views located by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, null));
    }

    private LayoutStampBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The array order differs from the parameter order. Index 0 is the root ConstraintLayout,
        // 1 timeText, 2 dateTimeText, 3 locationText, 4 addressText, 5 titleText, 6 stampLayout
        // and 7 footerText.
        super(bindingComponent, root, ((LinearLayout) bindings[6]), ((ConstraintLayout) bindings[0]), ((TextView) bindings[3]), ((TextView) bindings[2]), ((TextView) bindings[5]), ((TextView) bindings[4]), ((TextView) bindings[1]), ((TextView) bindings[7]));
        // Every bit stays set until invalidateAll below replaces the value with bit 4.
        this.dirtyFlags = -1;
        this.stampLayout.setTag(null);
        this.dateText = bindings[8] == null ? null : ((TextView) bindings[8]);
        this.dateText.setTag(null);
        this.rootLayout.setTag(null);
        this.locationText.setTag(null);
        this.dateTimeText.setTag(null);
        this.titleText.setTag(null);
        this.addressText.setTag(null);
        this.timeText.setTag(null);
        this.footerText.setTag(null);
        // Registers this binding on the root view under R.id.dataBinding.
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Both variables are read even when only one is dirty, since the date-time text depends on
        // both.
        StampDetail timeInfo = this.timeInfo;
        StyleStamp displayConfig = this.displayConfig;
        // 8 is View.GONE, used for the remark visibility.
        int gone = 8;
        CharSequence dateTimeSequence = null;
        boolean showRemark;
        int titleVisibility;
        int timeVisibility;
        int textColor;
        LocationDetail location;
        String remark;
        String title;
        float lineSpacing;
        String timeString;
        int type;
        float alpha;
        int footerVisibility;
        if ((dirty & 7L) != 0L) {
            long timeInfoDirty = dirty & 5L;
            if (timeInfoDirty != 0L) {
                boolean showFooter;
                boolean showTitle;
                if (timeInfo != null) {
                    showFooter = timeInfo.watermark;
                    title = timeInfo.subject;
                    remark = timeInfo.note;
                    location = timeInfo.location;
                    showTitle = timeInfo.enableSubject;
                    showRemark = timeInfo.enableNote;
                    // Opacity is a percentage, e.g. 75 gives alpha 0.75. With no timeInfo, alpha
                    // is 0 and the row is fully transparent.
                    alpha = timeInfo.opacity / 100.0F;
                } else {
                    title = null;
                    remark = null;
                    location = null;
                    showTitle = false;
                    showRemark = false;
                    showFooter = false;
                    alpha = 0.0F;
                }

                if (timeInfoDirty != 0L) {
                    dirty |= showFooter ? 4096L : 2048L;
                }

                if ((dirty & 5L) != 0L) {
                    dirty |= showTitle ? 256L : 128L;
                }

                if ((dirty & 5L) != 0L) {
                    if (showRemark) {
                        // Bit 0x4000 records that showRemark is true, so the remark emptiness
                        // check below runs.
                        dirty |= 0x4000L;
                    } else {
                        dirty |= 0x2000L;
                    }
                }

                if (showFooter) {
                    footerVisibility = 0;
                } else {
                    footerVisibility = 8;
                }

                titleVisibility = showTitle ? 0 : 8;
            } else {
                // Reached when only displayConfig changed. These placeholders are never shown,
                // because every view they feed is updated only under mask 5, which is not set.
                title = null;
                remark = null;
                location = null;
                footerVisibility = 0;
                titleVisibility = 0;
                showRemark = false;
                alpha = 0.0F;
            }

            DateFormat dateTime;
            if (timeInfo != null) {
                dateTime = timeInfo.dateFormat;
            } else {
                dateTime = null;
            }

            int dateStyle;
            if (displayConfig != null) {
                dateStyle = displayConfig.id;
                type = displayConfig.typeStamp;
            } else {
                dateStyle = 0;
                type = 0;
            }

            // The time string is built only when timeInfo changed. On a style-only pass it stays
            // null, but timeText is written only under mask 5.
            if ((dirty & 5L) != 0L && dateTime != null) {
                // "HH:mm" gives 24-hour time such as 14:05. "a hh:mm" puts the AM/PM marker before
                // a 12-hour clock, e.g. PM 02:05.
                String pattern = dateTime.timeFormat24h ? "HH:mm" : "a hh:mm";
                timeString = FileUtils.formatDate(dateTime.milliseconds, pattern);
            } else {
                timeString = null;
            }

            long configDirty = dirty & 6L;
            if (configDirty != 0L) {
                // Type 3 shows the separate time text and tightens the date-time line spacing to a
                // 0.8 multiplier. Other types hide it and use 1.2.
                boolean compact = type == 3;
                if (configDirty != 0L) {
                    if (compact) {
                        dirty = dirty | 0x10L | 64L;
                    } else {
                        dirty = dirty | 8L | 32L;
                    }
                }

                timeVisibility = compact ? 0 : 8;
                lineSpacing = compact ? 0.8F : 1.2F;
            } else {
                // Placeholders for a timeInfo-only pass. timeVisibility and lineSpacing reach the
                // views only under mask 6, so these zeros are never applied.
                timeVisibility = 0;
                lineSpacing = 0.0F;
            }

            // Computed on any change, because the format depends on dateStyle and type from
            // displayConfig as well as the date-time from timeInfo.
            if (dateTime != null) {
                // A null dateTime leaves dateTimeSequence null, so the date-time text is cleared
                // at the end of the pass.
                dateTimeSequence = dateTime.format(dateStyle, type);
            }

            // The color is read only when mask 6 is set, since only the style block applies it.
            if ((dirty & 6L) != 0L && displayConfig != null) {
                textColor = displayConfig.textColor;
            } else {
                // With no displayConfig the color is 0, which as an ARGB int is fully transparent.
                textColor = 0;
            }
        } else {
            // No bit of mask 7 is set, so every apply step below is skipped and these values go
            // unused.
            remark = null;
            title = null;
            timeString = null;
            location = null;
            dateTimeSequence = null;
            textColor = 0;
            type = 0;
            timeVisibility = 0;
            footerVisibility = 0;
            titleVisibility = 0;
            showRemark = false;
            lineSpacing = 0.0F;
            alpha = 0.0F;
        }

        boolean remarkVisible;
        // The remark shows only when showRemark is set and the remark is non-empty. For example,
        // showRemark true with an empty remark leaves it gone.
        if ((dirty & 0x4000L) != 0L) {
            // TextUtils.isEmpty is true for both null and a zero-length string, so either one
            // hides the remark.
            remarkVisible = !TextUtils.isEmpty(remark);
        } else {
            remarkVisible = false;
        }

        // Worked case: enableNote false with remark "x" sets no 0x4000 bit, so remarkVisible is
        // false and dateText is gone. enableNote true with "x" gives visibility 0.
        long remarkDirty = dirty & 5L;
        int remarkVisibility;
        if (remarkDirty != 0L) {
            if (!showRemark) {
                remarkVisible = false;
            }

            if (remarkDirty != 0L) {
                dirty |= remarkVisible ? 1024L : 512L;
            }

            remarkVisibility = remarkVisible ? 0 : gone;
        } else {
            // Placeholder for a style-only pass. The remark visibility is applied only under mask
            // 5.
            remarkVisibility = 0;
        }

        if ((dirty & 6L) != 0L) {
            // Gravity follows the stamp type for the container and most texts. timeText and
            // footerText get style and color but no gravity call.
            ViewBindings.setTextGravity(this.stampLayout, type);
            ViewBindings.setTextGravity(this.dateText, type);
            ViewBindings.applyTextStyle(this.dateText, displayConfig);
            this.dateText.setTextColor(textColor);
            ViewBindings.setTextGravity(this.locationText, type);
            ViewBindings.applyTextStyle(this.locationText, displayConfig);
            this.locationText.setTextColor(textColor);
            ViewBindings.setTextGravity(this.dateTimeText, type);
            // Only dateTimeText also gets type-based padding.
            ViewBindings.setTextPadding(this.dateTimeText, type);
            ViewBindings.applyTextStyle(this.dateTimeText, displayConfig);
            // Keeps the current extra spacing and changes only the multiplier.
            this.dateTimeText.setLineSpacing(this.dateTimeText.getLineSpacingExtra(), lineSpacing);
            this.dateTimeText.setTextColor(textColor);
            ViewBindings.setTextGravity(this.titleText, type);
            ViewBindings.applyTextStyle(this.titleText, displayConfig);
            this.titleText.setTextColor(textColor);
            ViewBindings.setTextGravity(this.addressText, type);
            ViewBindings.applyTextStyle(this.addressText, displayConfig);
            this.addressText.setTextColor(textColor);
            ViewBindings.applyTextStyle(this.timeText, displayConfig);
            this.timeText.setTextColor(textColor);
            // The time visibility sits in the style group because it depends only on type.
            this.timeText.setVisibility(timeVisibility);
            ViewBindings.applyTextStyle(this.footerText, displayConfig);
            this.footerText.setTextColor(textColor);
        }

        if ((dirty & 5L) != 0L) {
            // The date text view shows the remark, not the date.
            TextViewBindingAdapter.setText(this.dateText, remark);
            this.dateText.setVisibility(remarkVisibility);
            // locationText here and addressText below both take the same LocationDetail, which may
            // be null.
            ViewBindings.setDetailText(this.locationText, location);
            TextViewBindingAdapter.setText(this.titleText, title);
            this.titleText.setVisibility(titleVisibility);
            ViewBindings.setTemperatureText(this.addressText, location);
            TextViewBindingAdapter.setText(this.timeText, timeString);
            this.footerText.setVisibility(footerVisibility);
            // View.setAlpha exists only from API level 11.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.rootLayout.setAlpha(alpha);
            }
        }

        if ((dirty & 7L) != 0L) {
            TextViewBindingAdapter.setText(this.dateTimeText, dateTimeSequence);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit remains, including a bit set by a setter during the current pass.
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning 4 drops other pending bits without loss, because 4 lies in masks 5, 6 and
            // 7 and the pass rereads both variables.
            this.dirtyFlags = 4;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are registered, so field changes are never handled.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        // Ids 5 and 6 route to the typed setters. Any other id leaves handled false so the caller
        // knows it was not taken. A value of the wrong type throws ClassCastException at the cast.
        boolean handled = true;
        switch (variableId) {
            case 5: {
                this.setTimeInfo(((StampDetail) value));
                break;
            }
            case 6: {
                this.setDisplayConfig(((StyleStamp) value));
                break;
            }
            default: {
                handled = false;
                break;
            }
        }

        return handled;
    }

    @Override
    public final void setTimeInfo(@Nullable StampDetail timeInfo) {
        // Stored before the bit is set, so any pass that sees bit 1 also reads the new value.
        this.timeInfo = timeInfo;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(5);
        this.requestRebind();
    }

    @Override
    public final void setDisplayConfig(@Nullable StyleStamp displayConfig) {
        // Same order as setTimeInfo, with bit 2 and property id 6.
        this.displayConfig = displayConfig;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(6);
        this.requestRebind();
    }
}
