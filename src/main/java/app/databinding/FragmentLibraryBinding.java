/*
 * Declares the library screen's view fields and its LibraryViewModel field, so code holding the
 * abstract type can reach the views without the generated subclass. The constructor registers
 * three observable slots with the base class. It then stores the six views it is given and looks
 * up the permission hint itself by id from the root.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.evnerio.timestamp.library.android.widgets.RippleImageView;
import com.evnerio.timestamp.library.android.widgets.RippleTextView;
import com.evnerio.timestamp.ui.library.LibraryViewModel;

/**
 * Base for the library screen binding; subclasses fill the view fields and must implement
 * setViewModel.
 */
public abstract class FragmentLibraryBinding extends ViewDataBinding {

    /**
     * Written by setViewModel in subclasses; may be null.
     */
    public LibraryViewModel viewModel;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RippleImageView imageView;

    @NonNull
    public final RippleTextView primaryText;

    @NonNull
    public final RippleTextView secondaryText;

    @NonNull
    public final LinearLayoutCompat tabBar;

    @NonNull
    public final ViewPager2 pager;

    /** The permission hint (id llPermission), shown while the media permissions are denied. */
    public final View llPermission;

    /**
     * The order of the view parameters is fixed: FragmentLibraryBindingImpl passes slots 1, 4, 2,
     * 3, 7 and 6 of its bindings array in this order.
     */
    public FragmentLibraryBinding(Object component, View root, ConstraintLayout rootLayout,
                              RippleImageView imageView, RippleTextView primaryText,
                              RippleTextView secondaryText, LinearLayoutCompat tabBar,
                              ViewPager2 pager) {
        // 3 matches the three flow slots (0 to 2) that FragmentLibraryBindingImpl observes.
        super(component, root, 3);
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tabBar = tabBar;
        this.pager = pager;
        // findViewById searches the whole tree under root and returns null when the layout has no
        // view with that id.
        this.llPermission = root.findViewById(com.evnerio.timestamp.R.id.llPermission);
    }

    public abstract void setViewModel(@Nullable LibraryViewModel viewModel);
}
