/*
 * Base binding for the temperature dialog. It holds the view model that setViewModel
 * implementations assign before rebinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evnerio.timestamp.ui.dialogs.temperature.TemperatureViewModel;

/**
 * One observable field slot is reserved. Subclasses implement setViewModel for
 * TemperatureViewModel.
 */
public abstract class DialogTemperatureBinding extends ViewDataBinding {
    public TemperatureViewModel viewModel;

    /**
     * Takes the view before the binding component, the reverse of the superclass order, and
     * forwards them swapped.
     */
    public DialogTemperatureBinding(View view, Object obj) {
        super(obj, view, 1);
    }

    public abstract void setViewModel(@Nullable TemperatureViewModel viewModel);
}
