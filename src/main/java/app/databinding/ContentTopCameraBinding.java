/*
 * Declares the four icon buttons of the camera top controls row and a public HomeViewModel field.
 * The subclass registers three flows against the slots reserved here and does all of the binding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evnerio.timestamp.library.android.widgets.RippleImageView;
import com.evnerio.timestamp.ui.home.HomeViewModel;

/**
 * Base for a layout with four ripple icons and a HomeViewModel. Subclasses supply setViewModel.
 */
public abstract class ContentTopCameraBinding extends ViewDataBinding {
    /**
     * Public and writable without notification. Only setViewModel in the subclass also marks the
     * binding dirty.
     */
    public HomeViewModel viewModel;
    @NonNull
    public final RippleImageView flashButton;
    @NonNull
    public final RippleImageView gridButton;
    @NonNull
    public final RippleImageView ratioButton;
    @NonNull
    public final RippleImageView countdownButton;

    public ContentTopCameraBinding(Object _bindingComponent, View _root, RippleImageView flashButton, RippleImageView gridButton, RippleImageView ratioButton, RippleImageView countdownButton) {
        // Room for 3 observed fields. A subclass registering a higher local id needs this raised.
        super(_bindingComponent, _root, 3);
        this.flashButton = flashButton;
        this.gridButton = gridButton;
        this.ratioButton = ratioButton;
        this.countdownButton = countdownButton;
    }

    public abstract void setViewModel(@Nullable HomeViewModel viewModel);
}
