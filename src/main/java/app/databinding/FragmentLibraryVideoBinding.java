/*
 * Stores the two image buttons and two lists that the subclass takes from its mapped slots. It
 * also carries the view model field that the subclass's setViewModel writes and its binding pass
 * and click handler read. All flow observation and view writing happen in the subclass.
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
 * Base binding for the library screen: two image buttons and two lists. The 4 passed to super is
 * the local observable field count, matching the four flows (ids 0–3) the subclass registers.
 */
public abstract class FragmentLibraryVideoBinding extends ViewDataBinding {

    @NonNull
    public final RippleImageView imageLeft;
    @NonNull
    public final RippleImageView imageRight;
    @NonNull
    public final RecyclerView listTop;
    @NonNull
    public final RecyclerView listBottom;

    /**
     * Neither final nor guarded by a lock: setViewModel writes it, and executeBindings and each
     * click case copy it into a local once before use, so one pass never mixes two models.
     */
    public LibraryViewModel viewModel;

    public FragmentLibraryVideoBinding(final Object bindingComponent, final View view, final RippleImageView imageLeft, final RippleImageView imageRight, final RecyclerView listTop, final RecyclerView listBottom) {
        super(bindingComponent, view, 4);
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.listTop = listTop;
        this.listBottom = listBottom;
    }

    public abstract void setViewModel(@Nullable final LibraryViewModel viewModel);
}
