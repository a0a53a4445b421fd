/*
 * Base binding for the stamp editing screen. It holds seven option views and the nested
 * stamp-layout binding, all fixed once by the constructor, plus a mutable stamp view model that
 * setViewModel implementations assign. Three observed-field slots are reserved for the
 * implementation.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evnerio.timestamp.ui.stamp.StampViewModel;
import com.evnerio.timestamp.widgets.OptionView;

/**
 * Base for the stamp options screen. It holds seven option views and the included stamp layout,
 * and every field except stampViewModel is final and set once here.
 */
public abstract class FragmentEditStampBinding extends ViewDataBinding {

    @NonNull
    public final OptionView dateOption;
    @NonNull
    public final OptionView hourOption;
    @NonNull
    public final OptionView locationOption;
    @NonNull
    public final OptionView weatherOption;
    @NonNull
    public final OptionView temperatureOption;
    @NonNull
    public final OptionView timeOption;
    @NonNull
    public final OptionView signatureOption;
    /**
     * Not final. setViewModel implementations assign it, and it may be null.
     */
    public StampViewModel stampViewModel;
    @NonNull
    public final LayoutStampBinding stampLayout;

    /**
     * Option views are assigned by position: date, hour, location, weather, temperature, time,
     * then signature, so callers must pass them in that order.
     */
    public FragmentEditStampBinding(Object obj, View view, OptionView optionView, OptionView optionView2, OptionView optionView3, OptionView optionView4, OptionView optionView5, OptionView optionView6, OptionView optionView7, LayoutStampBinding layoutStampBinding) {
        // FragmentEditStampBindingImpl.onFieldChange() handles exactly slots 0, 1 and 2, matching the 3 passed here.
        super(obj, view, 3);
        this.dateOption = optionView;
        this.hourOption = optionView2;
        this.locationOption = optionView3;
        this.weatherOption = optionView4;
        this.temperatureOption = optionView5;
        this.timeOption = optionView6;
        this.signatureOption = optionView7;
        // The included layout is held as its own binding rather than as a view.
        this.stampLayout = layoutStampBinding;
    }

    public abstract void setViewModel(@Nullable StampViewModel stampViewModel);
}
