/*
 * Fills one stamp preview from itemState, a StampDetail, and itemStyle, a StyleStamp.
 * setStampDetail and setStyleStamp store their value, set a dirty bit under the lock, notify
 * property 5 or 6 and request a rebind. executeBindings takes and clears the bits and works out
 * texts, visibilities, color, line spacing and alpha. It applies style values under mask 6, state
 * values under mask 5 and the date text under mask 7. invalidateAll sets bit 4, so the first pass
 * fills every view.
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
 * Binding for one stamp item. itemState supplies text, visibility and opacity, while itemStyle
 * supplies stamp type, text style and color.
 */
public final class StampPreviewBindingImpl extends StampPreviewBinding {

    /**
     * Bit 1 marks a new itemState, bit 2 a new itemStyle and bit 4 a full invalidation. Mask 5
     * means state or full, mask 6 means style or full, and mask 7 means any change.
     */
    public long mDirtyFlags = -1L;
    /**
     * Ninth tagged view, kept here rather than in StampPreviewBinding. It carries the note text
     * and its visibility.
     */
    @NonNull
    public final TextView tvLabel;

    public StampPreviewBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Nine tagged views, with no includes and no views located by id.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 9, null, null));
    }

    private StampPreviewBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view, Object[] bindings) {
        // The array order differs from the parameter order. Index 0 is the root ConstraintLayout,
        // 1 tvTime, 2 tvDate, 3 tvAddress, 4 tvCoordinates, 5 tvSubject, 6 layoutStamp and 7
        // tvWatermark.
        super(dataBindingComponent, view, (LinearLayout) bindings[6], (ConstraintLayout) bindings[0], (TextView) bindings[3], (TextView) bindings[2],
                (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[1], (TextView) bindings[7]);
        // Clearing the tags that mapBindings used to find these views leaves their plain tags
        // empty.
        this.layoutStamp.setTag(null);
        TextView textView = (TextView) bindings[8];
        this.tvLabel = textView;
        textView.setTag(null);
        this.rootStamp.setTag(null);
        this.tvAddress.setTag(null);
        this.tvDate.setTag(null);
        this.tvSubject.setTag(null);
        this.tvCoordinates.setTag(null);
        this.tvTime.setTag(null);
        this.tvWatermark.setTag(null);
        // Lets the library look this binding up from the root view.
        view.setTag(R.id.dataBinding, this);
        // Replaces the initial -1 with bit 4, which lies in masks 5, 6 and 7.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Flags are taken and cleared under the lock, so a setter called mid-pass causes another
        // rebind.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Both variables are read whatever is dirty, since the date text combines the two.
        StampDetail stampDetail = this.itemState;
        StyleStamp styleStamp = this.itemStyle;
        CharSequence dateText = null;
        boolean enableNote;
        int subjectVisibility;
        int timeVisibility;
        int textColor;
        LocationDetail locationDetail;
        String note;
        String subject;
        float lineSpacing;
        String time;
        int typeStamp;
        float opacity;
        int watermarkVisibility;
        if ((dirtyFlags & 7) != 0) {
            if ((dirtyFlags & 5) != 0) {
                boolean watermark;
                boolean enableSubject;
                if (stampDetail != null) {
                    watermark = stampDetail.watermark;
                    subject = stampDetail.subject;
                    note = stampDetail.note;
                    locationDetail = stampDetail.location;
                    enableSubject = stampDetail.enableSubject;
                    enableNote = stampDetail.enableNote;
                    // Opacity is stored as a percentage, so 75 becomes alpha 0.75. With no state,
                    // alpha is 0 and the whole item is transparent.
                    opacity = stampDetail.opacity / 100.0f;
                } else {
                    subject = null;
                    note = null;
                    locationDetail = null;
                    enableSubject = false;
                    enableNote = false;
                    watermark = false;
                    opacity = 0.0f;
                }
                if ((dirtyFlags & 5) != 0) {
                    dirtyFlags = watermark ? dirtyFlags | 4096 : dirtyFlags | 2048;
                }
                if ((dirtyFlags & 5) != 0) {
                    dirtyFlags = enableSubject ? dirtyFlags | 256 : dirtyFlags | 128;
                }
                if ((dirtyFlags & 5) != 0) {
                    dirtyFlags = enableNote ? dirtyFlags | 16384 : 8192 | dirtyFlags;
                }
                // 0 is VISIBLE and 8 is GONE.
                watermarkVisibility = watermark ? 0 : 8;
                subjectVisibility = enableSubject ? 0 : 8;
            } else {
                // Only itemStyle changed. These placeholders never reach a view, since every view
                // they feed updates only under mask 5.
                subject = null;
                note = null;
                locationDetail = null;
                watermarkVisibility = 0;
                subjectVisibility = 0;
                enableNote = false;
                opacity = 0.0f;
            }
            DateFormat dateFormat;
            if (stampDetail != null) {
                dateFormat = stampDetail.dateFormat;
            } else {
                dateFormat = null;
            }
            int styleId;
            if (styleStamp != null) {
                styleId = styleStamp.id;
                typeStamp = styleStamp.typeStamp;
            } else {
                styleId = 0;
                typeStamp = 0;
            }
            // The time text is built only when the state changed. tvTime's text is written only
            // under mask 5, so the null on a style-only pass is never shown.
            if ((dirtyFlags & 5) != 0 && dateFormat != null) {
                // The 24-hour setting uses "HH:mm". Otherwise the AM/PM marker comes before a
                // 12-hour time.
                String pattern = dateFormat.timeFormat24h ? "HH:mm" : "a hh:mm";
                time = FileUtils.formatDate(dateFormat.milliseconds, pattern);
            } else {
                time = null;
            }
            if ((dirtyFlags & 6) != 0) {
                boolean isTypeThree = typeStamp == 3;
                if ((dirtyFlags & 6) != 0) {
                    dirtyFlags = isTypeThree ? dirtyFlags | 16 | 64 : dirtyFlags | 8 | 32;
                }
                // tvTime shows only for stamp type 3. That type also tightens the date
                // line-spacing multiplier to 0.8 instead of 1.2.
                timeVisibility = isTypeThree ? 0 : 8;
                lineSpacing = isTypeThree ? 0.8f : 1.2f;
            } else {
                // Placeholders for a state-only pass. They feed only the mask 6 block, which is
                // skipped.
                timeVisibility = 0;
                lineSpacing = 0.0f;
            }
            // The date text needs dateFormat from the state and styleId and typeStamp from the
            // style. It is rebuilt on any change and applied under mask 7.
            if (dateFormat != null) {
                dateText = dateFormat.format(styleId, typeStamp);
            }
            // A null itemStyle gives color 0, fully transparent as an ARGB int, so the texts
            // cannot be seen until a style is set.
            if ((dirtyFlags & 6) != 0 && styleStamp != null) {
                textColor = styleStamp.textColor;
            } else {
                textColor = 0;
            }
        } else {
            // No bit of mask 7 is set, so none of the apply blocks below run.
            note = null;
            subject = null;
            time = null;
            locationDetail = null;
            textColor = 0;
            typeStamp = 0;
            timeVisibility = 0;
            watermarkVisibility = 0;
            subjectVisibility = 0;
            enableNote = false;
            lineSpacing = 0.0f;
            opacity = 0.0f;
        }
        boolean noteVisible;
        // Bit 16384 is set above only when enableNote is true, so the note text is checked only
        // then. A null or empty note counts as no text.
        if ((16384 & dirtyFlags) != 0) {
            // Example: enableNote true with note "Lot 4" sets 16384, so noteVisible is true and
            // tvLabel becomes visible. With note "" it is GONE.
            noteVisible = !TextUtils.isEmpty(note);
        } else {
            noteVisible = false;
        }
        int noteVisibility;
        if ((dirtyFlags & 5) != 0) {
            // The note shows only when it is both enabled and non-empty.
            if (!enableNote) {
                noteVisible = false;
            }
            if ((dirtyFlags & 5) != 0) {
                dirtyFlags = noteVisible ? dirtyFlags | 1024 : dirtyFlags | 512;
            }
            noteVisibility = noteVisible ? 0 : 8;
        } else {
            // Placeholder for a style-only pass. The tvLabel visibility is set only under mask 5.
            noteVisibility = 0;
        }
        if ((dirtyFlags & 6) != 0) {
            // Gravity follows typeStamp for the container and most texts. tvTime and tvWatermark
            // get style and color only.
            ViewBindings.setTextGravity(this.layoutStamp, typeStamp);
            ViewBindings.setTextGravity(this.tvLabel, typeStamp);
            ViewBindings.applyTextStyle(this.tvLabel, styleStamp);
            this.tvLabel.setTextColor(textColor);
            ViewBindings.setTextGravity(this.tvAddress, typeStamp);
            ViewBindings.applyTextStyle(this.tvAddress, styleStamp);
            this.tvAddress.setTextColor(textColor);
            // tvDate alone also gets type-based padding, set before its gravity and style.
            ViewBindings.setTextPadding(this.tvDate, typeStamp);
            ViewBindings.setTextGravity(this.tvDate, typeStamp);
            ViewBindings.applyTextStyle(this.tvDate, styleStamp);
            // The current extra spacing is kept and only the multiplier changes.
            this.tvDate.setLineSpacing(this.tvDate.getLineSpacingExtra(), lineSpacing);
            this.tvDate.setTextColor(textColor);
            ViewBindings.setTextGravity(this.tvSubject, typeStamp);
            ViewBindings.applyTextStyle(this.tvSubject, styleStamp);
            this.tvSubject.setTextColor(textColor);
            ViewBindings.setTextGravity(this.tvCoordinates, typeStamp);
            ViewBindings.applyTextStyle(this.tvCoordinates, styleStamp);
            this.tvCoordinates.setTextColor(textColor);
            ViewBindings.applyTextStyle(this.tvTime, styleStamp);
            this.tvTime.setTextColor(textColor);
            // tvTime's visibility belongs to the style group because it depends on typeStamp
            // alone.
            this.tvTime.setVisibility(timeVisibility);
            ViewBindings.applyTextStyle(this.tvWatermark, styleStamp);
            this.tvWatermark.setTextColor(textColor);
        }
        if ((dirtyFlags & 5) != 0) {
            TextViewBindingAdapter.setText(this.tvLabel, note);
            this.tvLabel.setVisibility(noteVisibility);
            // tvAddress and tvCoordinates both read the same LocationDetail, which may be null,
            // through setDetailText and setTemperatureText.
            ViewBindings.setDetailText(this.tvAddress, locationDetail);
            TextViewBindingAdapter.setText(this.tvSubject, subject);
            this.tvSubject.setVisibility(subjectVisibility);
            ViewBindings.setTemperatureText(this.tvCoordinates, locationDetail);
            TextViewBindingAdapter.setText(this.tvTime, time);
            this.tvWatermark.setVisibility(watermarkVisibility);
            // View.setAlpha exists only from API level 11.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.rootStamp.setAlpha(opacity);
            }
        }
        if ((dirtyFlags & 7) != 0) {
            // Set under mask 7, so a new state or a new style both refresh the date. A null
            // dateFormat clears it.
            TextViewBindingAdapter.setText(this.tvDate, dateText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit counts, including one a setter set during the current pass.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning rather than ORing drops pending bits, which is fine because bit 4 lies in
            // all three masks.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so this never handles a change.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Variable id 5 sets itemState and id 6 sets itemStyle. Any other id returns false.
        if (5 == variableId) {
            setStampDetail((StampDetail) variable);
        } else if (6 != variableId) {
            return false;
        } else {
            setStyleStamp((StyleStamp) variable);
        }
        // Reached for ids 5 and 6. A value of the wrong type throws ClassCastException at the cast
        // before this line.
        return true;
    }

    @Override
    public final void setStampDetail(@Nullable StampDetail stampDetail) {
        // Stored before the bit is set, so a pass that sees bit 1 reads this value.
        this.itemState = stampDetail;
        synchronized (this) {
            // Bit 1 refreshes the state-driven views and the date text.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public final void setStyleStamp(@Nullable StyleStamp styleStamp) {
        // Same order as setStampDetail: the value first, then the bit, the notification and the
        // rebind.
        this.itemStyle = styleStamp;
        synchronized (this) {
            // Bit 2 refreshes the style-driven views and the date text.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }
}
