/*
 * Data reaches the views in two ways. setViewModel sets bit 2, and updates from the registered
 * permission stage flow set bit 1 through onFieldChange. Either one schedules executeBindings,
 * which re-registers the current model's flow, reads its value and picks the drawable and the
 * string. The debounced click listener goes on titleText only on a full rebind.
 */
package app.databinding;

import com.evnerio.timestamp.R;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBindingKtx;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.util.ColorUtilsKt;
import callback.ClickHandler;
import com.evnerio.timestamp.library.android.widgets.AlphaTextView;
import com.evnerio.timestamp.ui.home.HomeViewModel;
import app.home2.PermissionStage;
import androidx.appcompat.content.res.AppCompatResources;

/**
 * Binds the camera status row. The icon and status text follow the view model's permission stage,
 * and a click on the title is passed to the view model.
 */
public final class ContentRequestPermissionBindingImpl extends ContentRequestPermissionBinding implements ClickHandler.ClickListener {

    /**
     * Pending-work bits: 1 means the stage value changed, 2 means the view model was replaced, 4
     * means a full rebind. Bits 8 to 64 record which branch a pass took. It starts with every bit
     * set until invalidateAll narrows it.
     */
    public long mDirtyFlags = -1L;
    /**
     * Index 1 of the mapped views. It shows the on or off camera drawable.
     */
    @NonNull
    public final AppCompatImageView cameraIcon;
    /**
     * Index 2 of the mapped views. It shows the camera or microphone status string.
     */
    @NonNull
    public final TextView statusText;
    /**
     * Created once in the constructor and reused on every full rebind. The listener on titleText
     * calls back into _internalCallbackOnClick.
     */
    @Nullable
    public final ClickHandler mCallback21;

    public ContentRequestPermissionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 4 views. Index 3 goes to the superclass as titleText.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    // Takes over the views found by mapBindings
    private ContentRequestPermissionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AlphaTextView) bindings[3]);
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        this.cameraIcon = (AppCompatImageView) bindings[1];
        this.cameraIcon.setTag(null);
        this.statusText = (TextView) bindings[2];
        this.statusText.setTag(null);
        this.titleText.setTag(null);
        // Tags the root with this binding so it can be looked up from the view later.
        root.setTag(R.id.dataBinding, this);
        // Source id 1. onClick ignores the id because this is the only callback.
        this.mCallback21 = new ClickHandler(this, 1);
        // Sets only bit 4. The 7 mask includes it, so the first pass reads the stage and also
        // installs the click listener.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The flags are read and cleared under the lock. Changes that arrive during the pass are
        // kept for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The model is copied to a local so the whole pass uses the same view model, even if
        // setViewModel runs meanwhile.
        HomeViewModel viewModel = this.viewModel;
        // Mask 7 covers a stage change, a view model swap and a full rebind. Each of these needs
        // the stage read again.
        long viewModelDirtyFlags = dirtyFlags & 7L;
        Drawable cameraIconDrawable = null;
        PermissionStage viewModelPermissionStageValue = null;
        String statusTextString;
        if (viewModelDirtyFlags != 0L) {
            kotlinx.coroutines.flow.StateFlow viewModelPermissionStage;
            // Because bit 2 is in the mask, a swapped view model has its own flow registered
            // below. With no model, null is passed instead.
            if (viewModel != null) {
                viewModelPermissionStage = viewModel.permissionStage;
            } else {
                viewModelPermissionStage = null;
            }
            boolean viewModelPermissionStageEqualsPermissionStageCAMERA = false;
            // Registers the flow of the current view model in slot 0, so its updates reach
            // onFieldChange with localFieldId 0.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelPermissionStage);
            if (viewModelPermissionStage != null) {
                // getValue returns the current stage at once, without suspending.
                viewModelPermissionStageValue = (PermissionStage) viewModelPermissionStage.getValue();
            }
            // A missing view model, flow or value counts as not CAMERA.
            if (viewModelPermissionStageValue == PermissionStage.CAMERA) {
                viewModelPermissionStageEqualsPermissionStageCAMERA = true;
            }
            // Example: stage CAMERA adds 16 and 64, and any other stage adds 8 and 32. These bits
            // go into the local copy only, not into mDirtyFlags.
            if (viewModelDirtyFlags != 0L) {
                if (viewModelPermissionStageEqualsPermissionStageCAMERA) {
                    dirtyFlags |= 16L;
                    dirtyFlags |= 64L;
                } else {
                    dirtyFlags |= 8L;
                    dirtyFlags |= 32L;
                }
            }
            // Example: stage CAMERA gives ic_camera_status_on and camera_status_camera. Any other
            // stage, or null, gives ic_camera_status_off and camera_status_microphone.
            cameraIconDrawable = AppCompatResources.getDrawable(cameraIcon.getContext(), viewModelPermissionStageEqualsPermissionStageCAMERA ? R.drawable.ic_camera_status_on : R.drawable.ic_camera_status_off);
            statusTextString = statusText.getResources().getString(viewModelPermissionStageEqualsPermissionStageCAMERA ? R.string.camera_status_camera : R.string.camera_status_microphone);
        } else {
            statusTextString = null;
        }
        // This uses the same 7 mask as above, so the null values from the else branch never reach
        // the views.
        if ((dirtyFlags & 7L) != 0L) {
            cameraIcon.setImageDrawable(cameraIconDrawable);
            TextViewBindingAdapter.setText(statusText, statusTextString);
        }
        // The click listener is set only on a full rebind because the callback object never
        // changes.
        if ((dirtyFlags & 4L) != 0L) {
            ColorUtilsKt.setDebouncedClickListener(mCallback21, titleText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // This is true from construction until the first pass, and again after any setViewModel
        // call or flow update.
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The assignment replaces the flags rather than OR-ing into them, so pending bits 1
            // and 2 are dropped. Bit 4 still makes the pass reread everything.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Only the permission stage flow is registered, in slot 0.
        if (localFieldId != 0) {
            return false;
        }
        kotlinx.coroutines.flow.StateFlow viewModelPermissionStage = (kotlinx.coroutines.flow.StateFlow) object;
        // Only the dirty bit is recorded here, and the new stage is read in the next pass. Field
        // id 0 sets bit 1 and returns true, so a rebind follows. Any other id returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet;
        // Binding id 9 is viewModel. Any other id returns false.
        if (9 == variableId) {
            setViewModel((HomeViewModel) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable HomeViewModel viewModel) {
        // There is no equality check, so setting the same model again still marks bit 2 and runs a
        // pass.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        // Notifies observers of id 9. requestRebind then schedules executeBindings.
        notifyPropertyChanged(9);
        requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg0) {
        // The field is copied to a local so the null check and the call use the same reference.
        HomeViewModel homeViewModel = viewModel;
        // A click that arrives before a view model is set is dropped.
        if (homeViewModel != null) {
            // The view passed on is titleText, the only view the listener is installed on.
            homeViewModel.onButtonClicked(callbackArg0);
        }
    }

}
