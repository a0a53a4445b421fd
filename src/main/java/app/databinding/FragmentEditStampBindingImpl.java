/*
 * Binds the stamp-editing screen: it maps the inflated layout into seven option views, a seek bar,
 * text and image views and an included stamp layout, then fills them from the view model's uiState
 * flow (a StampDetail) and stamp flow (a StyleStamp). Changes come in through onFieldChange,
 * setViewModel and invalidateAll, which set bits in dirtyFlags under the object's lock and request
 * a rebind. executeBindings takes a snapshot of those bits and rewrites only the views whose masks
 * overlap them. Clicks on saveButton, descText and rippleImage come back to
 * _internalCallbackOnClick by handler id and are passed to the view model. The included stamp
 * layout follows this binding's invalidation, lifecycle owner and execution.
 */
package app.databinding;

import com.evnerio.timestamp.R;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import app.binding.ViewBindings;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;
import app.binding.util.ColorUtilsKt;
import util.FileUtils;
import androidx.appcompat.content.res.AppCompatResources;
import app.model.DateFormat;
import app.model.LocationDetail;
import app.model.StampDetail;
import app.model.StyleStamp;
import app.ui.adapters.SeekBarProgressListener;
import app.ads.AndroidEventViewModel;
import stamp.OnFavoriteContinuationKt;

import com.evnerio.timestamp.library.android.widgets.AlphaTextView;
import com.evnerio.timestamp.library.android.widgets.RippleImageView;
import com.evnerio.timestamp.ui.stamp.StampViewModel;
import com.evnerio.timestamp.widgets.OptionView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Dirty bits: 1 ui state flow, 2 stamp layout, 4 style flow, 8 view model, 16 full rebind. executeBindings()
 * also sets 128 or 256 in its local copy to pick the temperature unit.
 */
public final class FragmentEditStampBindingImpl extends FragmentEditStampBinding implements ClickHandler.ClickListener {

    /**
     * Built once in the static block and passed to mapBindings, so every instance finds the
     * included stamp layout in the same slot.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps id-only views to their slot numbers for mapBindings. It is filled once in the static
     * block and only read afterwards.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    /**
     * Pending-change bits. After construction every read and write of this field happens inside
     * synchronized (this), and any nonzero value makes hasPendingBindings report true.
     */
    public long dirtyFlags;

    @NonNull
    public final AlphaTextView descText;
    @NonNull
    public final RippleImageView rippleImage;
    @NonNull
    public final RippleImageView saveButton;
    /**
     * Holds the SeekBar from slot 11. executeBindings sets its progress from the stamp size and
     * gives it a SeekBarProgressListener for the current view model.
     */
    @NonNull
    public final SeekBar progressBar;
    @NonNull
    public final TextView titleText;

    /**
     * The three handlers are created once in the constructor. Only the id each one carries decides
     * which branch of _internalCallbackOnClick runs when it fires.
     */
    @Nullable
    public final ClickHandler clickCallback1;
    @Nullable
    public final ClickHandler clickCallback2;
    @Nullable
    public final ClickHandler clickCallback3;

    static {
        // 16 is the number of view slots, and every index read below, 0 to 15, must stay under it.
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes = includes;

        // The stamp layout include sits under root slot 0 and lands at index 13, which the
        // constructor casts to LayoutStampBinding.
        includes.setIncludes(0, new String[]{"layout_stamp"}, new int[]{13}, new int[]{R.layout.layout_stamp});

        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Indexes 14 and 15 are views with ids only. The constructor reads them as a TextView and
        // the NestedScrollView but keeps neither.
        sparseIntArray.put(R.id.tvTitle, 14);
        sparseIntArray.put(R.id.nestedScroll, 15);
    }

    /**
     * mapBindings walks the view tree into a 16-slot array using the include and id tables above.
     * The private constructor then casts each slot to its view type.
     */
    public FragmentEditStampBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 16, sIncludes, sViewsWithIds));
    }

    /**
     * Slots 0 to 12 and 14 to 15 are views, and slot 13 is the already built LayoutStampBinding. A
     * layout change that moves a view to another slot breaks the casts below with a
     * ClassCastException.
     */
    private FragmentEditStampBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] os) {
        // Slot order maps the options: 3 date, 5 hour, 9 location, 7 weather, 6 temperature, 4
        // time, 8 signature. Reordering these changes which view shows what.
        super(bindingComponent, view, (OptionView) os[3], (OptionView) os[5], (OptionView) os[9], (OptionView) os[7], (OptionView) os[6], (OptionView) os[4], (OptionView) os[8], (LayoutStampBinding) os[13]);
        NestedScrollView scrollView = (NestedScrollView) os[15];
        RippleImageView rippleImageView;
        TextView textView;
        SeekBar seekBar;
        RippleImageView rippleImageView2;
        AlphaTextView alphaTextView;
        LayoutStampBinding layoutStampBinding;
        TextView textView2 = (TextView) os[14];
        this.dirtyFlags = -1L;

        ((ConstraintLayout) os[0]).setTag(null);

        rippleImageView = (RippleImageView) os[1];
        this.saveButton = rippleImageView;
        rippleImageView.setTag(null);

        textView = (TextView) os[10];
        this.titleText = textView;
        textView.setTag(null);

        seekBar = (SeekBar) os[11];
        this.progressBar = seekBar;
        seekBar.setTag(null);

        rippleImageView2 = (RippleImageView) os[12];
        this.rippleImage = rippleImageView2;
        rippleImageView2.setTag(null);

        alphaTextView = (AlphaTextView) os[2];
        this.descText = alphaTextView;
        alphaTextView.setTag(null);

        this.dateOption.setTag(null);
        this.hourOption.setTag(null);
        this.locationOption.setTag(null);
        this.weatherOption.setTag(null);
        this.temperatureOption.setTag(null);
        this.timeOption.setTag(null);
        this.signatureOption.setTag(null);

        layoutStampBinding = this.stampLayout;
        // The null check covers a stampLayout slot that mapBindings did not fill. When it is
        // present, setContainedBinding ties the child to this binding, as the note at the end of
        // executeBindings relies on.
        if (layoutStampBinding != null) {
            setContainedBinding(layoutStampBinding);
        }

        // Code that holds only the root view can get this binding back through the
        // R.id.dataBinding tag.
        view.setTag(R.id.dataBinding, this);

        // The creation order here does not matter. Only the id passed to each ClickHandler has to
        // match the branches in _internalCallbackOnClick.
        this.clickCallback2 = new ClickHandler(this, 2);
        this.clickCallback3 = new ClickHandler(this, 3);
        this.clickCallback1 = new ClickHandler(this, 1);

        // invalidateAll() replaces the -1 with bit 16, which every mask in executeBindings() contains, so the first pass
        // fills all views and installs all listeners.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;

        // Snapshot and clear under the lock, so a change arriving mid-pass sets its bit for the
        // next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // The view model is read into a local once, so every branch of this pass uses the same
        // instance even if setViewModel runs while the pass is in progress.
        StampViewModel stampViewModel = this.stampViewModel;

        // Each path below gives every one of these locals a value, so Java's definite-assignment
        // rule holds whichever masks are set.
        boolean fahrenheit;
        String timeText;
        StyleStamp styleStamp;
        Drawable drawable;
        String note;
        String dateText;
        String address;
        boolean hasNote;
        boolean enableSignature;
        boolean enableAddress;
        StampDetail stampDetail;
        LocationDetail locationDetail;
        String sizeText;
        int progress;
        boolean enableTemperature;
        boolean enableSubject;
        String subject;
        boolean enableNote;

        // 29 = 1|4|8|16. Bit 2 from the stamp layout never reaches these branches.
        if ((dirtyFlags & 29) != 0) {

            // 25 = ui state, view model or full rebind, which covers everything read from
            // StampDetail.
            long detailDirty = dirtyFlags & 25;

            if (detailDirty != 0) {
                // Stays null when there is no view model. Passing null to the registration leaves
                // slot 0 with no flow to watch until a view model is set.
                kotlinx.coroutines.flow.StateFlow uiStateFlow = null;

                if (stampViewModel != null) {
                    uiStateFlow = stampViewModel.getUiStateFlow();
                }
                // Slot 0 must match the onFieldChange() branch that sets bit 1.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, uiStateFlow);

                stampDetail = null;

                if (uiStateFlow != null) {
                    // Takes the flow's current value at the time of the pass. A later emission
                    // sets bit 1 through onFieldChange and causes another pass.
                    stampDetail = (StampDetail) uiStateFlow.getValue();
                }

                int size;
                DateFormat dateFormat;

                // A null detail leaves every option unchecked and empty, with size 0.
                if (stampDetail != null) {
                    // The StampDetail fields are copied into locals, so the view writes further
                    // down do not read the detail again.
                    locationDetail = stampDetail.location;
                    subject = stampDetail.subject;
                    enableSubject = stampDetail.enableSubject;
                    size = stampDetail.opacity;
                    enableNote = stampDetail.enableNote;
                    dateFormat = stampDetail.dateFormat;
                    enableSignature = stampDetail.watermark;
                    note = stampDetail.note;
                } else {
                    enableSubject = false;
                    size = 0;
                    enableNote = false;
                    enableSignature = false;
                    note = null;
                    locationDetail = null;
                    subject = null;
                    dateFormat = null;
                }

                // With no location detail the unit falls back to Celsius, because fahrenheit stays
                // false, and the temperature option is left unchecked.
                if (locationDetail != null) {
                    enableTemperature = locationDetail.enableTemperature;
                    enableAddress = locationDetail.enableAddress;
                    address = locationDetail.address;
                    fahrenheit = locationDetail.fahrenheit;
                } else {
                    address = null;
                    fahrenheit = false;
                    enableTemperature = false;
                    enableAddress = false;
                }

                // Sets the unit in the local flags: 256 for Fahrenheit, 128 for Celsius. Only one
                // of the two temperature strings is then formatted below.
                if (detailDirty != 0) {
                    if (fahrenheit) {
                        dirtyFlags |= 256;
                    } else {
                        dirtyFlags |= 128;
                    }
                }

                // The seek bar starts at a size of 5
                progress = size - 5;
                // Size 12 gives progress 7 and a title built from 12. With no detail the size is
                // 0, so progress is -5, which the bar clamps to its minimum.
                sizeText = this.titleText.getResources().getString(R.string.stamp_size, Integer.valueOf(size));

                // Worked out before the date branch, but only used afterwards to set hasNote.
                boolean isEmpty = TextUtils.isEmpty(note);

                if (dateFormat != null) {
                    // The date text and the time text are both formatted from the same
                    // milliseconds value. Only the pattern differs: menuFormat for the date, the
                    // clock pattern for the time.
                    dateText = FileUtils.formatDate(dateFormat.milliseconds, dateFormat.menuFormat);

                    // Uses the 24-hour pattern, or the 12-hour one with the day-period marker
                    // ahead of the hour.
                    String timePattern = dateFormat.timeFormat24h ? "HH:mm" : "a hh:mm";

                    timeText = FileUtils.formatDate(dateFormat.milliseconds, timePattern);
                } else {
                    dateText = null;
                    timeText = null;
                }

                // Null and empty notes both count as no note.
                hasNote = !isEmpty;
            } else {
                // Reached when only the style bit 4 is set. These defaults are never written to
                // views, because every detail write below is gated by mask 25.
                dateText = null;
                timeText = null;
                hasNote = false;
                fahrenheit = false;
                enableTemperature = false;
                enableNote = false;
                stampDetail = null;
                enableSignature = false;
                note = null;
                locationDetail = null;
                subject = null;
                enableSubject = false;
                enableAddress = false;
                address = null;
                sizeText = null;
                progress = 0;
            }

            // 28 = style flow, view model or full rebind.
            long styleDirty = dirtyFlags & 28;

            if (styleDirty != 0) {
                // Read from the same view model snapshot as uiStateFlow, so both registrations
                // point at one view model.
                kotlinx.coroutines.flow.StateFlow stampFlow = null;

                if (stampViewModel != null) {
                    stampFlow = stampViewModel.getStampFlow();
                }

                // Slot 2 must match the onFieldChange() branch that calls onStyleChanged.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 2, stampFlow);

                styleStamp = null;

                if (stampFlow != null) {
                    styleStamp = (StyleStamp) stampFlow.getValue();
                }

                // When there is no style value the flag stays false, so the off icon is shown.
                boolean isFavorite = false;

                if (styleStamp != null) {
                    isFavorite = styleStamp.isFavorite;
                }

                if (styleDirty != 0) {
                    if (isFavorite) {
                        dirtyFlags |= 64;
                    } else {
                        dirtyFlags |= 32;
                    }
                }

                Context context;
                int drawableId;

                // The favorite flag picks the icon shown on rippleImage.
                if (isFavorite) {
                    context = this.rippleImage.getContext();
                    drawableId = R.drawable.ic_favorite_on;
                } else {
                    context = this.rippleImage.getContext();
                    drawableId = R.drawable.ic_favorite_off;
                }

                drawable = AppCompatResources.getDrawable(context, drawableId);
            } else {
                styleStamp = null;
                drawable = null;
            }
        } else {
            locationDetail = null;
            dateText = null;
            subject = null;
            enableSubject = false;
            fahrenheit = false;
            enableTemperature = false;
            enableNote = false;
            progress = 0;
            enableAddress = false;
            hasNote = false;
            sizeText = null;
            address = null;
            note = null;
            styleStamp = null;
            drawable = null;
            stampDetail = null;
            enableSignature = false;
            timeText = null;
        }

        // Formatted only when bit 128 was set above, that is, only when the details were re-read
        // and the unit is Celsius.
        String celsiusText;

        // The Celsius string receives the Integer as it is, so a missing temperature is passed as
        // null.
        if ((dirtyFlags & 128) != 0) {
            Integer temperature = null;

            if (locationDetail != null) {
                temperature = locationDetail.temperature;
            }

            celsiusText = this.temperatureOption.getResources().getString(R.string.temperature_celsius, temperature);
        } else {
            celsiusText = null;
        }

        String temperatureText;

        // Bit 256 is set only when a location detail reported Fahrenheit, so this branch always
        // has a location to convert from.
        if ((dirtyFlags & 256) != 0) {
            int temp;

            if (locationDetail != null) {
                // A missing temperature counts as 0 and gives 32. The cast truncates toward zero,
                // so 21 gives 37.8 + 32 = 69.8, shown as 69, and -7 gives 19.4, shown as 19.
                Integer temperature = locationDetail.temperature;
                // Celsius to Fahrenheit
                temp = (int) ((temperature != null ? temperature.intValue() : 0) * 9 / 5.0F + 32);
            } else {
                temp = 0;
            }

            temperatureText = this.temperatureOption.getResources().getString(R.string.temperature_fahrenheit, Integer.valueOf(temp));
        } else {
            temperatureText = null;
        }

        // Chooses between the two formatted strings. Without detail bits the temperature text is
        // dropped.
        long detailFlags = dirtyFlags & 25;

        if (detailFlags != 0) {
            // For Fahrenheit, temperatureText already holds the converted string. For Celsius it
            // is replaced by the string formatted with the raw Integer.
            if (!fahrenheit) {
                temperatureText = celsiusText;
            }
        } else {
            temperatureText = null;
        }

        // Runs only on the full rebind. saveButton gets handler 1, descText handler 2 and
        // rippleImage handler 3, matching the ids in onClick.
        if ((dirtyFlags & 16) != 0) {
            ColorUtilsKt.setDebouncedClickListener(this.clickCallback1, this.saveButton);
            ColorUtilsKt.setDebouncedClickListener(this.clickCallback3, this.rippleImage);
            ColorUtilsKt.setDebouncedClickListener(this.clickCallback2, this.descText);
        }

        if (detailFlags != 0) {
            // The title text and the seek bar both come from the same size value, so they always
            // agree after a pass.
            TextViewBindingAdapter.setText(this.titleText, sizeText);

            ProgressBar bar = this.progressBar;

            // Written only when the value differs, so an equal size makes no call on the bar.
            if (progress != bar.getProgress()) {
                bar.setProgress(progress);
            }

            ViewBindings.setOptionContentOrDefault(this.dateOption, dateText);
            // Content per option: hourOption shows the address, locationOption the note,
            // weatherOption the subject and temperatureOption the temperature.
            ViewBindings.setOptionContentOrDefault(this.hourOption, address);

            OptionView optionView = this.hourOption;
            // checkNotNullParameter throws if the view reference is null. Each option view is
            // checked before its setter is called.
            Intrinsics.checkNotNullParameter(optionView, "<this>");

            optionView.setOptionChecked(enableAddress);

            ViewBindings.setOptionContentOrDefault(this.locationOption, note);

            OptionView optionView2 = this.locationOption;
            Intrinsics.checkNotNullParameter(optionView2, "<this>");

            // The note option's content is enabled only for a non-empty note, separately from
            // whether it is checked.
            optionView2.setOptionContentEnable(hasNote);

            OptionView optionView3 = this.locationOption;
            Intrinsics.checkNotNullParameter(optionView3, "<this>");

            optionView3.setOptionChecked(enableNote);

            ViewBindings.setOptionContentOrDefault(this.weatherOption, subject);

            OptionView optionView4 = this.weatherOption;
            Intrinsics.checkNotNullParameter(optionView4, "<this>");

            optionView4.setOptionChecked(enableSubject);

            ViewBindings.setOptionContentOrDefault(this.temperatureOption, temperatureText);

            OptionView optionView5 = this.temperatureOption;
            Intrinsics.checkNotNullParameter(optionView5, "<this>");

            optionView5.setOptionChecked(enableTemperature);

            ViewBindings.setOptionContentOrDefault(this.timeOption, timeText);

            OptionView signatureOption = this.signatureOption;
            Intrinsics.checkNotNullParameter(signatureOption, "<this>");

            signatureOption.setOptionChecked(enableSignature);

            // The included layout receives the whole detail, or null when there is none, on every
            // detail pass.
            this.stampLayout.setTimeInfo(stampDetail);
        }

        // 24 = view model or full rebind. The seek bar and all seven options are pointed at the
        // current view model.
        if ((dirtyFlags & 24) != 0) {
            SeekBar seekBar = this.progressBar;
            Intrinsics.checkNotNullParameter(seekBar, "<this>");

            // Passes that carry bit 8 or 16 need a non-null view model. With null, this check
            // throws before any listener is attached.
            Intrinsics.checkNotNullParameter(stampViewModel, "viewModel");

            // A new listener replaces the seek bar's previous one, so seek events always go to the
            // view model bound at the latest pass.
            seekBar.setOnSeekBarChangeListener(new SeekBarProgressListener(stampViewModel));

            // Each option gets the same view model. The helper's name points to it attaching that
            // option's change listener.
            ViewBindings.bindOptionListener(stampViewModel, this.dateOption);
            ViewBindings.bindOptionListener(stampViewModel, this.hourOption);
            ViewBindings.bindOptionListener(stampViewModel, this.locationOption);
            ViewBindings.bindOptionListener(stampViewModel, this.weatherOption);
            ViewBindings.bindOptionListener(stampViewModel, this.temperatureOption);
            ViewBindings.bindOptionListener(stampViewModel, this.timeOption);
            ViewBindings.bindOptionListener(stampViewModel, this.signatureOption);
        }

        // The icon and the stamp style share mask 28 with the style computation above.
        if ((dirtyFlags & 28) != 0) {
            this.rippleImage.setImageDrawable(drawable);

            // The stamp style goes to the included layout even when it is null, so that layout can
            // fall back to its own defaults.
            this.stampLayout.setDisplayConfig(styleStamp);
        }

        // Runs on every pass, whatever bits were set. Bit 2 has no other effect in executeBindings().
        // Run directly: the included binding's executePendingBindings() goes back to this binding,
        // which is still executing, and so would request a rebind every frame.
        executeBindingsOn(this.stampLayout);
    }
                    /**
                     * Reports pending work when either this binding or the included stamp layout
                     * has dirty bits.
                     */
                    @Override
                    public final boolean hasPendingBindings() {
                        // The lock is released before the included layout is asked, so its lock is
                        // never taken while this one is held.
                        synchronized (this) {
                            if (this.dirtyFlags != 0)
                                return true;
                        }

                        // The included layout can have pending bits of its own while this binding
                        // has none, so it is asked separately.
                        if (this.stampLayout.hasPendingBindings())
                            return true;

                        return false;
                    }

                    /**
                     * Overwrites the flags with 16 instead of OR-ing them in. Since 16 is part of
                     * every mask, it covers whatever bits were already pending.
                     */
                    @Override
                    public final void invalidateAll() {
                        synchronized (this) {
                            this.dirtyFlags = 16;
                        }

                        // The included layout is reset too, so both redraw fully.
                        this.stampLayout.invalidateAll();

                        // Schedules executeBindings. Calling this repeatedly before the pass runs
                        // still produces a single pass over the combined bits.
                        requestRebind();
                    }

    /**
     * Returns true only when a bit was set. The slot numbers here must match those passed to
     * updateStateFlowRegistration in executeBindings.
     */
    @Override
    public final boolean onFieldChange(int i, Object obj, int fieldId) {
        // Slot 0 (ui state) and slot 2 (style) only count fieldId 0. Slot 1 is the stamp layout,
        // and other slots return false.
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    return false;
                }
                kotlinx.coroutines.flow.StateFlow styleField = (kotlinx.coroutines.flow.StateFlow) obj;

                return onStyleChanged(fieldId);
            }
            LayoutStampBinding layoutStamp = (LayoutStampBinding) obj;

            return onStampLayoutChanged(fieldId);
        }
        kotlinx.coroutines.flow.StateFlow uiStateField = (kotlinx.coroutines.flow.StateFlow) obj;

        boolean z = false;

        // Other field ids leave the flags unchanged and return false.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
                z = true;
            }
        }

        return z;
    }

    /**
     * Passing null also reaches the included layout, so both bindings stop following the same
     * lifecycle together.
     */
    @Override
    public final void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layout uses the same lifecycle owner.
        this.stampLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Generic setter for layout variables. Id 9 is sent to the typed setter, so both paths set the
     * same dirty bit.
     */
    @Override
    public final boolean setVariable(int i, @Nullable Object obj) {
        // Variable id 9 is the view model. Other ids return false.
        if (9 == i) {
            setViewModel((StampViewModel) obj);
            return true;
        }
        return false;
    }

    /**
     * The field is written outside the lock and the bit is set inside it. executeBindings reads
     * the field after clearing the bits, so it sees the new value.
     */
    @Override
    public final void setViewModel(@Nullable StampViewModel stampViewModel) {
        // Bit 8 is part of masks 25, 28 and 24, so a new view model redoes the details, the style
        // and the listeners.
        this.stampViewModel = stampViewModel;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        // Tells property listeners on this binding that variable 9 changed, and then schedules the
        // pass.
        notifyPropertyChanged(9);
        requestRebind();
    }

    /**
     * Bit 2 triggers a pass but none of the masks in executeBindings. Its only effect is the final
     * executeBindingsOn call for the included layout.
     */
    public final boolean onStampLayoutChanged(int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 4 falls inside masks 29 and 28 but not 25, so a style change reloads the icon and the
     * stamp style without touching the options.
     */
    public final boolean onStyleChanged(int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }
                    /**
                     * Ids follow the handlers set in executeBindings(): 1 saveButton, 2 descText, 3 rippleImage.
                     */
                    @Override
                    public final void _internalCallbackOnClick(int i, View view) {
                        // Every branch checks for a null view model first, so a click before
                        // setViewModel does nothing.
                        if (i == 1) {
                            StampViewModel stampViewModel = this.stampViewModel;
                            if ((stampViewModel != null ? 1 : 0) != 0) {
                                stampViewModel.getClass();
                                // Clicking saveButton (id 1) sends CloseEvent.
                                AndroidEventViewModel.sendEvent(stampViewModel, StampViewModel.Event.CloseEvent.INSTANCE);
                            }
                        } else if (i == 2) {
                            StampViewModel stampViewModel2 = this.stampViewModel;
                            if ((stampViewModel2 != null ? 1 : 0) != 0) {
                                // Reads the view model's current uiState at click time, not the
                                // detail last drawn.
                                AndroidEventViewModel.sendEvent(stampViewModel2, new StampViewModel.Event.SaveStampEvent((StampDetail) stampViewModel2.getUiState().getValue()));
                            }
                        } else if (i == 3) {
                            StampViewModel stampViewModel3 = this.stampViewModel;
                            if ((stampViewModel3 != null ? 1 : 0) != 0) {
                                stampViewModel3.getClass();
                                // Id 3 starts OnFavoriteContinuation for the view model instead of
                                // sending an event.
                                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(stampViewModel3), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> OnFavoriteContinuationKt.onFavoriteContinuation(stampViewModel3, continuation));
                            }
                        }
                    }
                }
