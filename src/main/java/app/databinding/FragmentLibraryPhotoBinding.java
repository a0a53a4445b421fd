/*
 * Holds the two image buttons and two lists that the subclass passes in from its mapped view
 * slots, plus the view model field that the subclass's setViewModel writes and its binding pass
 * and click handling read. The constructor only stores the views it is given; choosing the slots
 * and all binding work happen in the subclass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evnerio.timestamp.library.android.widgets.RippleImageView;
import com.evnerio.timestamp.ui.library.LibraryViewModel;

/**
 * Base for the library layout binding. Subclasses hold the remaining views and push the view model
 * into them.
 */
public abstract class FragmentLibraryPhotoBinding extends ViewDataBinding {
    /**
     * Neither final nor guarded by a lock: setViewModel writes it, and executeBindings and each
     * click case copy it into a local before use.
     */
    public LibraryViewModel viewModel;
    @NonNull
    public final RippleImageView leftIcon;
    @NonNull
    public final RippleImageView rightIcon;
    @NonNull
    public final RecyclerView leftList;
    @NonNull
    public final RecyclerView contentList;

    public FragmentLibraryPhotoBinding(Object _bindingComponent, View _root, RippleImageView leftIcon,
                                  RippleImageView rightIcon, RecyclerView leftList, RecyclerView contentList) {
        // 4 is the number of observed fields. FragmentLibraryPhotoBindingImpl registers local ids 0 to 3.
        super(_bindingComponent, _root, 4);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.leftList = leftList;
        this.contentList = contentList;
    }

    public abstract void setViewModel(@Nullable LibraryViewModel viewModel);
}
