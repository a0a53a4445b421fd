/*
 * Holds the title text view and the HomeViewModel that the implementing binding reads to build its
 * status row and to handle title clicks.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evnerio.timestamp.library.android.widgets.AlphaTextView;
import com.evnerio.timestamp.ui.home.HomeViewModel;

/**
 * Base binding for the home screen that holds the title text and the view model. setViewModel is
 * left to the subclass.
 */
public abstract class ContentRequestPermissionBinding extends ViewDataBinding {
    @NonNull
    public final AlphaTextView titleText;
    public HomeViewModel viewModel;

    public ContentRequestPermissionBinding(Object bindingComponent, View view, AlphaTextView titleText) {
        // The 1 reserves observable slot 0, which the implementing binding uses for the permission
        // stage flow.
        super(bindingComponent, view, 1);
        this.titleText = titleText;
    }

    public abstract void setViewModel(@Nullable HomeViewModel homeViewModel);
}
