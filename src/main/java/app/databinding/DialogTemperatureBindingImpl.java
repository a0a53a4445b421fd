/*
 * Keeps the temperature dialog's two unit labels in step with the view model's celsius flow.
 * setViewModel and flow changes set dirty bits under the binding's lock. executeBindings takes and
 * clears them, re-registers the flow, derives a boolean and styles the labels as one bold,
 * highlighted choice against one plain choice. The click listeners are attached once, on a full
 * rebind, and route back through _internalCallbackOnClick, which reads the current view model at
 * click time.
 */
package app.databinding;

import com.evnerio.timestamp.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import app.binding.ViewBindings;
import app.binding.ViewBindings;
import callback.ClickHandler;
import com.evnerio.timestamp.library.android.widgets.RippleTextView;
import com.evnerio.timestamp.ui.dialogs.temperature.TemperatureViewModel;
import app.ads.EventViewModel;

/**
 * Binding for the temperature dialog. Two unit labels are styled from the view model's celsius
 * flow, and each label's click sends a navigate-up event carrying its unit. Dirty bits: 0x1 is the
 * celsius flow changed, 0x2 is the view model replaced, and 0x4 is a full rebind.
 */
public final class DialogTemperatureBindingImpl extends DialogTemperatureBinding implements ClickHandler.ClickListener {
    /**
     * Source id 1, attached to celsiusText.
     */
    @Nullable
    public final ClickHandler firstClickListener;
    /**
     * Source id 2, attached to fahrenheitText.
     */
    @Nullable
    public final ClickHandler secondClickListener;

    @NonNull
    public final RippleTextView celsiusText;
    @NonNull
    public final RippleTextView fahrenheitText;
    /**
     * Starts at -1, so the binding counts as pending until the constructor's invalidateAll narrows
     * it to the full-rebind bit.
     */
    public long mDirtyFlags = -1L;

    public DialogTemperatureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root layout, 1 is celsiusText and 2 is fahrenheitText, matching
        // the casts below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private DialogTemperatureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows this class's base constructor, which takes the view first.
        super(root, bindingComponent);
        LinearLayoutCompat rootLayout = (LinearLayoutCompat) bindings[0];
        rootLayout.setTag(null);
        celsiusText = (RippleTextView) bindings[1];
        this.celsiusText.setTag(null);
        fahrenheitText = (RippleTextView) bindings[2];
        this.fahrenheitText.setTag(null);
        // The root's tag under this key points back to this binding.
        root.setTag(R.id.dataBinding, this);
        firstClickListener = new ClickHandler(this, 1);
        secondClickListener = new ClickHandler(this, 2);
        // Called last, after every view field and both listeners are assigned.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. No output is skipped, because 0x4 lies inside every
            // mask executeBindings() tests.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Only slot 0, the celsius flow, is tracked. Only field id 0 marks it dirty, and anything else
     * reports no change.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        if (localFieldId != 0) {
            return false;
        }
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 9 is the only one accepted. Any other id returns false and changes nothing.
        if (9 == variableId) {
            // Null clears the view model. An object of another type fails the cast.
            setViewModel((TemperatureViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable TemperatureViewModel ViewModel) {
        this.viewModel = ViewModel;
        // The lock keeps this OR from interleaving with executeBindings' snapshot and clear.
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies id 9, the same id setVariable accepts, so property-change callbacks on this
        // binding see the new model.
        notifyPropertyChanged(9);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock. A change that arrives during binding then sets
            // bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A local copy, so the whole pass uses one view model even if setViewModel runs meanwhile.
        TemperatureViewModel viewModel = this.viewModel;
        boolean celsius = false;
        int celsiusColor;
        int fahrenheitColor;

        // A flow change (0x1), a view model swap (0x2) or a full rebind (0x4) each recompute both
        // labels; no bit narrows the work.
        if ((dirtyFlags & 0x7L) != 0) {
            kotlinx.coroutines.flow.StateFlow viewModelCelsius;
            if (viewModel != null) {
                viewModelCelsius = viewModel.getCelsius();
            } else {
                viewModelCelsius = null;
            }
            // Slot 0 here pairs with case 0 in onFieldChange(), which sets 0x1. The two numbers must stay in
            // step.
            androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelCelsius);
            // safeUnbox turns a missing view model, a missing flow or a null value into false, so
            // with no view model fahrenheitText is the highlighted label.
            celsius = ViewDataBinding.safeUnbox(viewModelCelsius != null ? (Boolean) viewModelCelsius.getValue() : null);
            if ((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= celsius ? 0x10L : 0x8L;
            }
            // The labels always take opposite colours. When celsius is true, celsiusText gets the
            // first colour and fahrenheitText the second, and the reverse when it is false.
            boolean fahrenheit = !celsius;
            // Example: celsius true gives celsiusText text_highlight and bold, and fahrenheitText
            // text_normal and regular; false swaps them.
            celsiusColor = celsius
                    ? ViewDataBinding.getColorFromResource(this.celsiusText, R.color.text_highlight)
                    : ViewDataBinding.getColorFromResource(this.celsiusText, R.color.text_normal);
            if ((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= fahrenheit ? 0x40L : 0x20L;
            }
            fahrenheitColor = fahrenheit
                    ? ViewDataBinding.getColorFromResource(this.fahrenheitText, R.color.text_highlight)
                    : ViewDataBinding.getColorFromResource(this.fahrenheitText, R.color.text_normal);
        } else {
            // The final 0x7 test also fails on this path, so these zeros are never applied.
            fahrenheitColor = 0;
            celsiusColor = 0;
        }
        // The listeners do not depend on data, so they are set only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {
            // Because clicks read the view model field when they happen, a new view model needs no
            // reattachment.
            app.binding.util.ColorUtilsKt.setDebouncedClickListener(firstClickListener, this.celsiusText);
            app.binding.util.ColorUtilsKt.setDebouncedClickListener(secondClickListener, this.fahrenheitText);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Bold follows the same boolean as the colour, so each label is either bold and
            // highlighted or regular and normal.
            ViewBindings.setBoldTypeface(this.celsiusText, celsius);
            this.celsiusText.setTextColor(celsiusColor);
            ViewBindings.setBoldTypeface(this.fahrenheitText, !celsius);
            this.fahrenheitText.setTextColor(fahrenheitColor);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // The ids match the ClickHandlers built in the constructor: 1 is celsiusText and 2 is
        // fahrenheitText. With no view model the click is dropped.
        switch (sourceId) {
            case 1: {
                TemperatureViewModel viewModel = this.viewModel;
                boolean variable = viewModel != null;
                if (variable) {
                    // True marks the celsius choice; case 2 sends false for fahrenheit.
                    EventViewModel.sendEvent(viewModel, new TemperatureViewModel.UiEvent.NavigateUpWithCelsius(true));
                }
                break;
            }
            case 2: {
                TemperatureViewModel viewModel = this.viewModel;
                boolean variable = viewModel != null;
                if (variable) {
                    EventViewModel.sendEvent(viewModel, new TemperatureViewModel.UiEvent.NavigateUpWithCelsius(false));
                }
                break;
            }
        }
    }
}
