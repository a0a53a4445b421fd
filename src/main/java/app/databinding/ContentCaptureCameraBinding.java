/*
 * An abstract binding for the capture controls that holds the four mapped views and the
 * HomeViewModel. ContentCaptureCameraBindingImpl supplies setViewModel and the binding logic. Its
 * three field slots correspond to the three flows the implementation registers: uiState,
 * permissionStageState and isConnected.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evnerio.timestamp.library.android.widgets.AlphaImageView;
import com.evnerio.timestamp.library.android.widgets.AlphaTextView;
import com.evnerio.timestamp.library.android.widgets.RippleImageView;
import com.evnerio.timestamp.ui.home.HomeViewModel;

/**
 * Three observable field slots are reserved. The argument order differs from the field order: the
 * AlphaImageView comes first, then styleButton, switchCameraButton and editStampButton. The two
 * RippleImageViews share a type, so the compiler will not catch them being swapped.
 */
public abstract class ContentCaptureCameraBinding extends ViewDataBinding {
    /**
     * The implementation reads this while binding and at click time. Set it through setViewModel
     * so that the view-model bit gets marked and a rebind follows.
     */
    public HomeViewModel viewModel;

    @NonNull
    public final AlphaImageView cameraButton;
    @NonNull
    public final RippleImageView styleButton;
    @NonNull
    public final RippleImageView switchCameraButton;
    @NonNull
    public final AlphaTextView editStampButton;

    public ContentCaptureCameraBinding(Object obj, View view, AlphaImageView alphaImageView,
                               RippleImageView rippleImageView, RippleImageView rippleImageView2, AlphaTextView alphaTextView) {
        // The implementation registers slots 0 to 2, so this count must stay at least 3.
        super(obj, view, 3);
        this.styleButton = rippleImageView;
        this.switchCameraButton = rippleImageView2;
        this.editStampButton = alphaTextView;
        this.cameraButton = alphaImageView;
    }

    public abstract void setViewModel(@Nullable HomeViewModel viewModel);
}
