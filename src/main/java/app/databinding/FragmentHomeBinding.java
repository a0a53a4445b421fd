/*
 * Declares the home screen's binding: twenty fixed references to views and nested bindings, plus
 * the one HomeViewModel variable. A generated subclass passes the views to the constructor in its
 * parameter order, gives ViewDataBinding a fixed number of observable slots, and reads viewModel
 * during each binding pass. All view fields are final, so the layout-to-field mapping is set once
 * per inflated layout. Only viewModel changes after construction.
 */
package app.databinding;

import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.otaliastudios.cameraview.CameraView;
import com.evnerio.timestamp.library.android.widgets.RippleImageView;
import com.evnerio.timestamp.library.android.widgets.indicator.IndicatorView;
import com.evnerio.timestamp.ui.home.HomeViewModel;

/**
 * Base for the home screen layout. It holds the layout's views, the bindings of nested layouts and
 * the home view model. A subclass performs the actual binding.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {

    /**
     * Assigned through setViewModel and read by the subclass in executeBindings.
     */
    public HomeViewModel viewModel;

    /**
     * Bindings of nested layouts are exposed as bindings rather than views, so their own variables
     * can be set.
     */
    @NonNull
    public final ContentBottomCameraBinding contentBottomCamera;

    /**
     * Filled from an id-only slot, and the subclass's binding pass never writes to it.
     */
    @NonNull
    public final CameraView cameraView;

    @NonNull
    public final ContentCaptureCameraBinding contentCaptureCamera;

    @NonNull
    public final Chronometer timer;

    @NonNull
    public final ContentStampCameraBinding contentStamp;

    @NonNull
    public final FrameLayout overlay;

    /**
     * The subclass shows or hides this view and animates its dots when the current style changes.
     */
    @NonNull
    public final IndicatorView indicator;

    /**
     * Shows either a placeholder or a loaded thumbnail, depending on the thumbnail path, and sends
     * clicks to the view model.
     */
    @NonNull
    public final RippleImageView albumButton;

    @NonNull
    public final RippleImageView cancelButton;

    @NonNull
    public final StampPreviewBinding stampPreview;

    @NonNull
    public final ContentLocationPermissionBinding contentLocationPermission;

    @NonNull
    public final ContentNoInternetBinding contentNoInternet;

    @NonNull
    public final ContentRequestPermissionBinding contentRequestPermission;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ContentSelectStampBinding contentSelectStamp;

    @NonNull
    public final ContentTopCameraBinding contentTopCamera;

    @NonNull
    public final FrameLayout frame;

    /**
     * Holds the countdown number as text. It is visible only while a countdown runs.
     */
    @NonNull
    public final TextView countdownText;

    @NonNull
    public final View topDivider;

    @NonNull
    public final View bottomDivider;

    /**
     * Arguments must arrive in exactly this order. The subclass casts each one from its slot
     * array, so a reordering binds the wrong view or throws ClassCastException.
     */
    public FragmentHomeBinding(Object _bindingComponent, View _root, ContentBottomCameraBinding contentBottomCamera, CameraView cameraView, ContentCaptureCameraBinding contentCaptureCamera, Chronometer timer, ContentStampCameraBinding contentStamp, FrameLayout overlay, IndicatorView indicator, RippleImageView albumButton, RippleImageView cancelButton, StampPreviewBinding stampPreview, ContentLocationPermissionBinding contentLocationPermission, ContentNoInternetBinding contentNoInternet, ContentRequestPermissionBinding contentRequestPermission, ConstraintLayout rootLayout, ContentSelectStampBinding contentSelectStamp, ContentTopCameraBinding contentTopCamera, FrameLayout frame, TextView countdownText, View topDivider, View bottomDivider) {
        // 18 is the number of observable slots subclasses may register. A localFieldId must stay
        // below it.
        super(_bindingComponent, _root, 18);
        // Each reference is stored once here and never reassigned afterwards.
        this.contentBottomCamera = contentBottomCamera;
        this.cameraView = cameraView;
        this.contentCaptureCamera = contentCaptureCamera;
        this.timer = timer;
        this.contentStamp = contentStamp;
        this.overlay = overlay;
        this.indicator = indicator;
        this.albumButton = albumButton;
        this.cancelButton = cancelButton;
        this.stampPreview = stampPreview;
        this.contentLocationPermission = contentLocationPermission;
        this.contentNoInternet = contentNoInternet;
        this.contentRequestPermission = contentRequestPermission;
        this.rootLayout = rootLayout;
        this.contentSelectStamp = contentSelectStamp;
        this.contentTopCamera = contentTopCamera;
        this.frame = frame;
        this.countdownText = countdownText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }

    /**
     * The subclass stores the view model, marks it dirty and schedules a rebind.
     */
    public abstract void setViewModel(@Nullable HomeViewModel viewModel);

}
