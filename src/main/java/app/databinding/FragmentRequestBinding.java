/*
 * Declares the abstract base for the permission screen binding. It holds the four permission icon
 * views and the view model field, and leaves setViewModel to a subclass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.evnerio.timestamp.ui.permissions.PermissionViewModel;

/**
 * Base for the permission screen binding, holding the four permission icons.
 */
public abstract class FragmentRequestBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView cameraIcon;

    @NonNull
    public final AppCompatImageView locationIcon;

    @NonNull
    public final AppCompatImageView recordIcon;

    @NonNull
    public final AppCompatImageView storageIcon;

    /**
     * Set by setViewModel in subclasses; null is allowed.
     */
    public PermissionViewModel viewModel;

    /**
     * The subclass passes in the icon views after mapping its layout, and all four are marked
     * non-null.
     */
    public FragmentRequestBinding(Object component, View root,
                                 AppCompatImageView cameraIcon,
                                 AppCompatImageView locationIcon,
                                 AppCompatImageView recordIcon,
                                 AppCompatImageView storageIcon) {
        // 2 matches the two flow slots (0 and 1) that FragmentRequestBindingImpl observes.
        super(component, root, 2);
        this.cameraIcon = cameraIcon;
        this.locationIcon = locationIcon;
        this.recordIcon = recordIcon;
        this.storageIcon = storageIcon;
    }

    /**
     * Declared here so callers can set the model through the base type.
     */
    public abstract void setViewModel(@Nullable PermissionViewModel viewModel);
}
