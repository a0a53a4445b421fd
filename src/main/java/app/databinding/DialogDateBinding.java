/*
 * Abstract data binding for a date dialog view that holds a DateViewModel, which subclasses supply
 * through setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evnerio.timestamp.ui.dialogs.date.DateViewModel;

public abstract class DialogDateBinding extends ViewDataBinding {

    public DateViewModel viewModel;

    public DialogDateBinding(final View view, final Object bindingComponent) {
        // The zero tells ViewDataBinding that this binding tracks no observable local fields.
        super(bindingComponent, view, 0);
    }

    public abstract void setViewModel(@Nullable final DateViewModel viewModel);
}
