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
    public HomeViewModel viewModel;
    @NonNull
    public final RippleImageView icon1;
    @NonNull
    public final RippleImageView icon2;
    @NonNull
    public final RippleImageView icon3;
    @NonNull
    public final RippleImageView icon4;

    public ContentTopCameraBinding(Object _bindingComponent, View _root, RippleImageView icon1, RippleImageView icon2, RippleImageView icon3, RippleImageView icon4) {
        // Room for 3 observed fields. A subclass registering a higher local id needs this raised.
        super(_bindingComponent, _root, 3);
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.icon4 = icon4;
    }

    public abstract void setViewModel(@Nullable HomeViewModel viewModel);
}
