/*
 * Shows the library item the view model currently points at and lets the user toggle or confirm
 * its selection. setViewModel and emissions of the current-media flow set dirty bits under the
 * lock and request a rebind. executeBindings reads the flow's LibraryMedia once and derives from
 * it both the thumbnail uri and the pick button's pause or play icon. Click listeners are
 * installed only on a full invalidation, and taps come back through _internalCallbackOnClick to
 * confirmSelection or toggleCurrentSelection.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import app.binding.util.ColorUtilsKt;
import callback.ClickHandler;
import app.model.LibraryMedia;
import androidx.appcompat.content.res.AppCompatResources;

import com.evnerio.timestamp.R;
import com.evnerio.timestamp.library.android.widgets.RippleImageView;
import com.evnerio.timestamp.ui.library.preview.PreviewLibraryViewModel;

/**
 * Dirty bits: 1 means the current-media flow emitted, 2 means the view model was replaced, 4 means
 * a full invalidation. Mask 7 covers all three.
 */
public final class FragmentPreviewPhotoLibraryBindingImpl extends FragmentPreviewPhotoLibraryBinding implements ClickHandler.ClickListener {

    /**
     * Handler ids 1 and 2 are fixed here and must match the branches in _internalCallbackOnClick.
     * Id 1 is attached to the done button and id 2 to the pick button.
     */
    @Nullable
    public final ClickHandler mCallback1;
    @Nullable
    public final ClickHandler mCallback2;
    /**
     * Starts nonzero, so hasPendingBindings reports work even before the constructor's
     * invalidateAll narrows it to 4.
     */
    public long mDirtyFlags = -1L;

    public FragmentPreviewPhotoLibraryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings is asked for four view slots: 0 is the root layout, 1 the thumbnail, 2 the
        // done button and 3 the pick button, matching the casts below.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, null));
    }

    private FragmentPreviewPhotoLibraryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] objs) {
        super(bindingComponent, view, (RippleImageView) objs[2], (RippleImageView) objs[3], (AppCompatImageView) objs[1]);

        doneButton.setTag(null);
        pickButton.setTag(null);
        thumbnail.setTag(null);
        ((ConstraintLayout) objs[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);

        this.mCallback1 = new ClickHandler(this, 1);
        this.mCallback2 = new ClickHandler(this, 2);
        // Replaces the initial all-ones flags with bit 4, so the first pass also installs the
        // click listeners and the corner radius.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            // Flags are read and cleared under the lock. A change that lands during binding sets
            // fresh bits and schedules another pass instead of being lost.
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        PreviewLibraryViewModel viewModel = this.viewModel;
        Object mediaUri = null;
        Drawable drawable = null;

        if ((j & 7L) != 0L) {
            kotlinx.coroutines.flow.StateFlow currentMedia = null;
            if (viewModel != null) {
                currentMedia = viewModel.currentMedia;
            }
            // This is re-registered on every pass so that a replaced view model's flow is
            // followed. Its emissions reach J under local id 0.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, currentMedia);

            // A null view model, flow or value leaves the uri null and isSelected false, which gives
            // the play icon.
            LibraryMedia libraryMedia = (currentMedia != null) ? (LibraryMedia) currentMedia.getValue() : null;
            boolean isSelected = false;

            // Example: an emitted item with selected true yields that item's uri and the pause
            // icon. Toggling it back to false reloads the item with the play icon.
            if (libraryMedia != null) {
                mediaUri = libraryMedia.uri;
                isSelected = libraryMedia.selected;
            }

            if ((j & 7L) != 0L) {
                j |= isSelected ? 16L : 8L;
            }

            int drawableRes = isSelected ? R.drawable.ic_library_item_pause : R.drawable.ic_library_item_play;
            // The drawable is resolved from the pick button's own context, so it follows that
            // view's theme.
            drawable = AppCompatResources.getDrawable(this.pickButton.getContext(), drawableRes);
        }

        // Bit 4 comes only from invalidateAll, so the listeners and radius are set once per full
        // invalidation, not on every media change.
        if ((j & 4L) != 0L) {
            ColorUtilsKt.setDebouncedClickListener(this.mCallback1, this.doneButton);
            RippleImageView rippleImageView = this.doneButton;
            // The done button's corners use the same corner_radius_8 dimension, in pixels, as the
            // thumbnail.
            styles.AppStyles.roundCorners(rippleImageView, rippleImageView.getResources().getDimension(R.dimen.corner_radius_8));
            ColorUtilsKt.setDebouncedClickListener(this.mCallback2, this.pickButton);
        }

        if ((j & 7L) != 0L) {
            // Both views are updated on every path, view-model or full rebind, so the thumbnail is
            // reloaded even when only the selection changed.
            this.pickButton.setImageDrawable(drawable);
            AppCompatImageView thumb = this.thumbnail;
            ColorUtilsKt.loadWithRadius(thumb, mediaUri, thumb.getResources().getDimension(R.dimen.corner_radius_8));
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning 4 discards pending bits 1 and 2. Nothing is lost, because bit 4 alone
            // passes the 7 mask and recomputes everything those bits would.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only the media flow registered under local id 0 with field id 0 is handled. Returning
        // true asks for a rebind.
        if (localFieldId != 0) return false;
        kotlinx.coroutines.flow.StateFlow flow = (kotlinx.coroutines.flow.StateFlow) object;
        if (fieldId != 0) return false;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        // 9 is the viewModel variable id, matching the notifyPropertyChanged call in setViewModel.
        if (9 == variableId) {
            setViewModel((PreviewLibraryViewModel) value);
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(@Nullable PreviewLibraryViewModel newViewModel) {
        // The field is set before the flag and the rebind request, so the coming pass reads the
        // new model and re-registers its flow.
        this.viewModel = newViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        // Observers of this binding hear about the change under variable id 9.
        notifyPropertyChanged(9);
        requestRebind();
    }

    /**
     * i is the ClickHandler id. The view argument is not used.
     */
    @Override
    public final void _internalCallbackOnClick(int i, View view) {
        // The ids match the ClickHandler ids given in the constructor. Clicks that arrive with no
        // view model are dropped.
        if (i == 1) {
            PreviewLibraryViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.confirmSelection();
            }
        } else if (i == 2) {
            PreviewLibraryViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.toggleCurrentSelection();
            }
        }
    }
}
