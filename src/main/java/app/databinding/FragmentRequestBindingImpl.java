/*
 * Binds a PermissionViewModel to a permission request screen, where four icons reflect which
 * permission types appear in the view model's permissions flow and an action text follows its
 * accessEnabled flow. Setting the view model, or an emission on either observed flow, sets a dirty
 * bit and requests a rebind. executeBindings then takes the bits and refreshes only the views
 * those bits cover. Clicks come back through ClickHandler with an index, and
 * _internalCallbackOnClick reads the current view model to send a request event for a permission
 * not yet listed, or an open-camera event from the action text. The flows are registered again on
 * each pass that covers them, so swapping the view model moves observation to the new flows.
 */
package app.databinding;

import com.evnerio.timestamp.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.binding.ViewBindings;
import app.ads.EventViewModel;
import app.binding.ViewBindings;
import callback.ClickHandler;
import com.evnerio.timestamp.ui.permissions.PermissionViewModel;

import java.util.List;

/**
 * Dirty bits: 1 permissions flow (slot 0), 2 accessEnabled flow (slot 1), 4 view model replaced, 8
 * full rebind. Masks: 13 = 1+4+8 (icons), 14 = 2+4+8 (action text), 15 = any.
 */
public final class FragmentRequestBindingImpl extends FragmentRequestBinding implements ClickHandler.ClickListener {

    /**
     * Maps view ids to slots in the bindings array that mapBindings fills, so those views are
     * found by id.
     */
    @Nullable
    public static final SparseIntArray viewIdMap;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 8 before any
     * pass runs.
     */
    public long dirtyFlags = -1L;

    @NonNull
    public final TextView actionText;
    @Nullable
    public final ClickHandler firstClickListener;
    @Nullable
    public final ClickHandler secondClickListener;
    @Nullable
    public final ClickHandler thirdClickListener;
    @Nullable
    public final ClickHandler fourthClickListener;
    @Nullable
    public final ClickHandler fifthClickListener;

    static {
        // Slots 6 to 18 are views reached by id; the bindings array size 19 must exceed the
        // largest slot.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.tvTitle, 6);
        viewIdMap.put(R.id.ivPermissionFour, 7);
        viewIdMap.put(R.id.tvPermissionEight, 8);
        viewIdMap.put(R.id.tvPermissionFive, 9);
        viewIdMap.put(R.id.ivPermissionOne, 10);
        viewIdMap.put(R.id.tvPermissionOne, 11);
        viewIdMap.put(R.id.tvPermissionTwo, 12);
        viewIdMap.put(R.id.ivPermissionThree, 13);
        viewIdMap.put(R.id.tvPermissionSeven, 14);
        viewIdMap.put(R.id.tvPermissionFour, 15);
        viewIdMap.put(R.id.ivPermissionTwo, 16);
        viewIdMap.put(R.id.tvPermissionSix, 17);
        viewIdMap.put(R.id.tvPermissionThree, 18);
    }

    /**
     * Maps the inflated view tree into 19 slots, then hands them to the private constructor, which
     * casts each slot to its view type.
     */
    public FragmentRequestBindingImpl(@Nullable androidx.databinding.DataBindingComponent component, @NonNull View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 19, null, viewIdMap));
    }

    private FragmentRequestBindingImpl(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        // Slots 2, 4, 3 and 1 are passed in that order as the four icon views the superclass
        // stores.
        super(component, view,
                (AppCompatImageView) bindings[2],
                (AppCompatImageView) bindings[4],
                (AppCompatImageView) bindings[3],
                (AppCompatImageView) bindings[1]);

        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Tags are cleared once each view is held in a field, so the layout's binding tags do not
        // stay on the views.
        this.actionText = (TextView) bindings[5];
        this.actionText.setTag(null);
        this.cameraIcon.setTag(null);
        this.locationIcon.setTag(null);
        this.recordIcon.setTag(null);
        this.storageIcon.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding, so it can later be found
        // from the view.
        view.setTag(R.id.dataBinding, this);
        // Indices match onClick: 5 action text, 2 camera, 4 location, 3 record, 1 storage.
        this.firstClickListener = new ClickHandler(this, 5);
        this.secondClickListener = new ClickHandler(this, 3);
        this.thirdClickListener = new ClickHandler(this, 4);
        this.fourthClickListener = new ClickHandler(this, 2);
        this.fifthClickListener = new ClickHandler(this, 1);
        // Must come last, after every field and handler is assigned, since it schedules a pass
        // that reads them.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long localFlags;
        // Snapshot and clear under the lock; bits set during binding stay pending for hasPendingBindings().
        synchronized (this) {
            localFlags = dirtyFlags;
            dirtyFlags = 0L;
        }

        // Defaults for blocks that do not run; each apply step below tests the same mask as the
        // block that fills its value, so a default is never written to a view.
        int actionTextColor = 0;
        boolean actionEnabled = false;
        List permissions = null;
        kotlinx.coroutines.flow.StateFlow accessFlow = null;
        kotlinx.coroutines.flow.StateFlow permissionsFlow = null;

        // Read once, so the whole pass uses one view model even if setViewModel runs meanwhile.
        PermissionViewModel viewModel = this.viewModel;

        if ((localFlags & 15L) != 0L) {
            if ((localFlags & 13L) != 0L) {
                if (viewModel != null) {
                    permissionsFlow = viewModel.permissionsFlow;
                }
                // Registers permissionsFlow in slot 0 in place of any flow held there before; with
                // no view model the flow is null and slot 0 observes nothing. Later emissions
                // reach onFieldChange with id 0.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, permissionsFlow);
                // permissions stays null when no view model is set, and is passed as is to
                // setSelectedIcon.
                permissions = permissionsFlow != null ? (List) permissionsFlow.getValue() : null;
            }

            if ((localFlags & 14L) != 0L) {
                if (viewModel != null) {
                    accessFlow = viewModel.accessEnabled;
                }
                // Same for the accessEnabled flow in slot 1, so its emissions reach onFieldChange
                // with id 1.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 1, accessFlow);
                Boolean accessEnabled = accessFlow != null ? (Boolean) accessFlow.getValue() : null;
                // safeUnbox turns a null Boolean into false, so with no view model the action text
                // ends up disabled.
                actionEnabled = ViewDataBinding.safeUnbox(accessEnabled);

                if ((localFlags & 14L) != 0L) {
                    if (actionEnabled) {
                        localFlags |= 32L;
                    } else {
                        localFlags |= 16L;
                    }
                }

                // Enabled state and text color of the action text are always set together, both
                // under mask 14.
                actionTextColor = actionEnabled
                        ? ViewDataBinding.getColorFromResource(this.actionText, R.color.surface_white)
                        : ViewDataBinding.getColorFromResource(this.actionText, R.color.text_disabled);
            }
        }

        // Listeners attach only on a full rebind; onClick reads the view model at click time.
        if ((localFlags & 8L) != 0L) {
            app.binding.util.ColorUtilsKt.setDebouncedClickListener(this.firstClickListener, this.actionText);
            app.binding.util.ColorUtilsKt.setDebouncedClickListener(this.fourthClickListener, this.cameraIcon);
            app.binding.util.ColorUtilsKt.setDebouncedClickListener(this.thirdClickListener, this.locationIcon);
            app.binding.util.ColorUtilsKt.setDebouncedClickListener(this.secondClickListener, this.recordIcon);
            app.binding.util.ColorUtilsKt.setDebouncedClickListener(this.fifthClickListener, this.storageIcon);
        }

        if ((localFlags & 14L) != 0L) {
            // Example: accessEnabled true gives enabled text in surface_white; false or no view
            // model gives disabled text in text_disabled.
            this.actionText.setEnabled(actionEnabled);
            this.actionText.setTextColor(actionTextColor);
        }

        if ((localFlags & 13L) != 0L) {
            // Each icon gets its own PermissionType together with the one list read in this pass.
            ViewBindings.setSelectedIcon(this.cameraIcon, PermissionViewModel.PermissionType.CAMERA, permissions);
            ViewBindings.setSelectedIcon(this.locationIcon, PermissionViewModel.PermissionType.LOCATION, permissions);
            ViewBindings.setSelectedIcon(this.recordIcon, PermissionViewModel.PermissionType.RECORD, permissions);
            ViewBindings.setSelectedIcon(this.storageIcon, PermissionViewModel.PermissionType.STORAGE, permissions);
        }
    }

    /**
     * Reports pending work while any bit is set, including bits set after executeBindings took its
     * snapshot.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    /**
     * Used by the constructor and for any full rebind; requestRebind is called outside the lock.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns 8 alone; it passes masks 13, 14 and 15, so every block runs.
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    /**
     * Called when a registered flow emits. Slot 0 sets bit 1 for the icons, and slot 1 goes
     * through onAccessEnabledChanged. A true return asks the framework for a rebind, while other
     * change types or slots return false and leave the bits alone.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int changeType) {
        kotlinx.coroutines.flow.StateFlow observableLiveData;
        if (localFieldId == 0) {
            observableLiveData = (kotlinx.coroutines.flow.StateFlow) observable;
            if (changeType == 0) {
                synchronized (this) {
                    dirtyFlags |= 1L;
                }
                return true;
            }
            return false;
        }
        // Slot 1 is the accessEnabled flow registered in executeBindings(); onAccessEnabledChanged sets bit 2,
        // which reruns the mask-14 block.
        if (localFieldId == 1) {
            observableLiveData = (kotlinx.coroutines.flow.StateFlow) observable;
            return onAccessEnabledChanged(changeType);
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        // Only variable id 9 is handled.
        if (9 == variableId) {
            // A value that is not a PermissionViewModel fails this cast with a ClassCastException.
            setViewModel((PermissionViewModel) value);
            return true;
        }
        return false;
    }

    /**
     * Bit 4 reruns both the icon and action blocks, which read the new view model's flows and move
     * the slot registrations to them. notifyPropertyChanged(9) reports the change of variable 9 to
     * listeners on this binding.
     */
    @Override
    public final void setViewModel(@Nullable PermissionViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }

    /**
     * Only change type 0 marks bit 2 dirty.
     */
    public final boolean onAccessEnabledChanged(int changeType) {
        if (changeType == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Called by a ClickHandler with the index it was built with. The view model is read at click
     * time, so a click before setViewModel does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int index, View view) {
        PermissionViewModel viewModel;
        // Icon clicks send a request event only when that permission type is not already listed in
        // permissionsFlow.
        if (index == 1) {
            viewModel = this.viewModel;
            if (viewModel != null && !((java.util.List<?>) viewModel.permissionsFlow.getValue()).contains(PermissionViewModel.PermissionType.STORAGE)) {
                EventViewModel.sendEvent(viewModel, PermissionViewModel.ViewState.StorageRequested.INSTANCE);
            }
        } else if (index == 2) {
            viewModel = this.viewModel;
            if (viewModel != null && !((java.util.List<?>) viewModel.permissionsFlow.getValue()).contains(PermissionViewModel.PermissionType.CAMERA)) {
                EventViewModel.sendEvent(viewModel, PermissionViewModel.ViewState.CameraRequested.INSTANCE);
            }
        } else if (index == 3) {
            viewModel = this.viewModel;
            if (viewModel != null && !((java.util.List<?>) viewModel.permissionsFlow.getValue()).contains(PermissionViewModel.PermissionType.RECORD)) {
                EventViewModel.sendEvent(viewModel, PermissionViewModel.ViewState.RecordRequested.INSTANCE);
            }
        } else if (index == 4) {
            viewModel = this.viewModel;
            if (viewModel != null && !((java.util.List<?>) viewModel.permissionsFlow.getValue()).contains(PermissionViewModel.PermissionType.LOCATION)) {
                EventViewModel.sendEvent(viewModel, PermissionViewModel.ViewState.LocationRequested.INSTANCE);
            }
        } else if (index == 5) {
            viewModel = this.viewModel;
            if (viewModel != null) {
                java.util.Collection<?> permissions = (java.util.Collection<?>) viewModel.permissionsFlow.getValue();
                // The action text sends OpenCamera only when the permissions list holds at least
                // one entry; an empty list drops the click.
                if (!permissions.isEmpty()) {
                    EventViewModel.sendEvent(viewModel, PermissionViewModel.ViewState.OpenCamera.INSTANCE);
                }
            }
        }
    }
}
