/*
 * Wires a debounced click on the text view to HomeViewModel.onButtonClicked. The constructor maps
 * and tags the views, builds one ClickHandler and calls invalidateAll, so the first pass installs
 * the listener. Later view model swaps only replace the field that the click handler reads.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import callback.ClickHandler;
import app.binding.util.ColorUtilsKt;

import com.evnerio.timestamp.library.android.widgets.AlphaTextView;
import com.evnerio.timestamp.ui.home.HomeViewModel;
import com.evnerio.timestamp.R;

/**
 * Dirty bits: 1 view model, 2 full rebind. Only bit 2 changes the view.
 */
public final class ContentLocationPermissionBindingImpl extends ContentLocationPermissionBinding implements ClickHandler.ClickListener {

    /**
     * Starts at -1, with all bits set, but the constructor's invalidateAll overwrites it with 2.
     */
    public long dirtyFlags;

    @Nullable
    public final ClickHandler callback;

    public ContentLocationPermissionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings is asked for 2 views. Index 0 is the root ConstraintLayout and index 1 is
        // the AlphaTextView.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, null));
    }

    private ContentLocationPermissionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (AlphaTextView) bindings[1]);
        this.dirtyFlags = -1L;

        ((ConstraintLayout) bindings[0]).setTag(null);

        // The plain tags are cleared after mapping. The keyed R.id.dataBinding tag set next is a
        // separate slot that lets the binding be found from the root.
        this.textView.setTag(null);
        view.setTag(R.id.dataBinding, this);

        // Source id 1 comes back to _internalCallbackOnClick, which ignores it.
        this.callback = new ClickHandler(this, 1);

        // Sets bit 2 alone, the only bit executeBindings() acts on, so the debounced listener is installed once.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;

        // Reading and resetting under the lock means a setViewModel call during the pass keeps its
        // bit for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // For example, flags 1 from setViewModel do nothing here, while flags 3 reinstall the same
        // listener.
        if ((dirtyFlags & 2) != 0) {
            ColorUtilsKt.setDebouncedClickListener(this.callback, this.textView);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // This is true right after construction, because invalidateAll leaves 2 pending until
            // the first pass.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int fieldId) {
        // No observable is registered, so no change is ever marked here.
        return false;
    }

    @Override
    public final boolean setVariable(int i, @Nullable Object obj) {
        // Variable id 9 is the view model. Any other id returns false so the caller knows it was
        // not taken.
        if (9 == i) {
            setViewModel((HomeViewModel) obj);
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(@Nullable HomeViewModel homeViewModel) {
        // The click handler reads this field when clicked, so bit 1 needs no work in executeBindings().
        this.homeViewModel = homeViewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Observers of id 9 are notified before the pass is scheduled.
        notifyPropertyChanged(9);
        requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int i, View view) {
        HomeViewModel homeViewModel = this.homeViewModel;
        // Without a view model the click is dropped.
        if ((homeViewModel != null ? 1 : 0) != 0) {
            homeViewModel.onButtonClicked(view);
        }
    }
}
