/*
 * Drives the camera top controls row from three HomeViewModel StateFlows. uiStateFlow picks the
 * flash, grid, ratio and timer icons, while isConnected and permissionStageFlow decide whether the
 * whole row is enabled and how opaque it is. Flow changes arrive through onFieldChange, a new view
 * model through setViewModel and a reset through invalidateAll; each sets a low dirty bit under
 * the lock and requests a rebind. executeBindings snapshots the bits, re-registers and reads the
 * flows it needs, records each branch in higher bits of its local copy, and applies only the view
 * updates whose masks match.
 */
package app.databinding;

import com.evnerio.timestamp.R;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import com.evnerio.timestamp.library.android.widgets.RippleImageView;
import com.evnerio.timestamp.ui.home.HomeViewModel;

import app.binding.ViewBindings;
import callback.ClickHandler;
import kotlin.jvm.internal.Intrinsics;
import kotlin.NoWhenBranchMatchedException;
import app.home2.HomeUiState;
import app.home2.PermissionStage;
import androidx.appcompat.content.res.AppCompatResources;
import app.binding.util.ColorUtilsKt;

/**
 * Binds the home controls row: a root layout and four icons, driven by three flows of
 * HomeViewModel. Dirty bits: 0x1 permission stage, 0x2 UI state, 0x4 isConnected flow, 0x8 view model, 0x10
 * full rebind. Higher bits are only branch records made inside executeBindings.
 */
public final class ContentTopCameraBindingImpl extends ContentTopCameraBinding implements ClickHandler.ClickListener {

    /**
     * Created once in the constructor with source ids 4, 1, 2 and 3 (countdown, flash, grid,
     * ratio) and attached to the buttons on full rebinds.
     */
    @Nullable
    public final ClickHandler countdownCallback;
    @Nullable
    public final ClickHandler flashCallback;
    @Nullable
    public final ClickHandler gridCallback;
    @Nullable
    public final ClickHandler ratioCallback;

    /**
     * Slot 0 of the bindings array. executeBindings enables or disables it together with all its
     * children and sets its alpha.
     */
    @NonNull
    public final LinearLayoutCompat root;

    /**
     * Starts with every bit set, so nothing counts as clean before the constructor's invalidateAll
     * narrows it to 0x10.
     */
    public long dirtyFlags = -1L;

    /**
     * Fills the bindings array first; the private constructor then splits it into the fields.
     */
    public ContentTopCameraBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Five slots: index 0 is the root layout and 1–4 are the icons, passed to the superclass
        // in that order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private ContentTopCameraBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (RippleImageView) bindings[1],
                (RippleImageView) bindings[2],
                (RippleImageView) bindings[3],
                (RippleImageView) bindings[4]);
        // Clears the layout tags that mapBindings used to find these views.
        this.flashButton.setTag(null);
        this.gridButton.setTag(null);
        this.ratioButton.setTag(null);
        this.countdownButton.setTag(null);
        // Read after the super call because the base has no field for it. The root.setTag call
        // below uses the constructor parameter, which shadows this field.
        this.root = (LinearLayoutCompat) bindings[0];
        this.root.setTag(null);
        // Stores this binding on the root view so it can be found from the view.
        root.setTag(R.id.dataBinding, this);
        // The second argument is the source id later passed to onClick. All four ids end in
        // buttonClicked.
        this.countdownCallback = new ClickHandler(this, 4);
        this.flashCallback = new ClickHandler(this, 1);
        this.gridCallback = new ClickHandler(this, 2);
        this.ratioCallback = new ClickHandler(this, 3);
        // Marks a full rebind before first use and schedules it.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock. A change reported during this pass then sets fresh
        // bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // One read per pass, so every flow below comes from the same view model.
        final HomeViewModel viewModel = this.viewModel;
        int cameraRatio;
        int timer;
        int flashVisibility;
        Drawable gridDrawable;
        Drawable flashDrawable;
        boolean isEnabled;
        // 0x1F covers all five input bits. When none is set, the outer else leaves every value at
        // its default and the later view updates, all guarded by masks inside 0x1F, are skipped.
        if ((dirtyFlags & 0x1FL) != 0x0L) {
            // 0x1A = UI state, view model and full rebind. The flash, grid, ratio and timer icons
            // depend only on uiStateFlow.
            if ((dirtyFlags & 0x1AL) != 0x0L) {
                // A null view model yields a null flow, which is then passed to the registration
                // for local id 1 as null.
                final kotlinx.coroutines.flow.StateFlow uiStateFlow = (viewModel != null) ? viewModel.uiStateFlow : null;
                // Re-registered on each pass, so a replaced view model swaps which flow is
                // observed under local id 1.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, uiStateFlow);
                HomeUiState value;
                if (uiStateFlow != null) {
                    value = (HomeUiState) uiStateFlow.getValue();
                } else {
                    value = null;
                }
                cameraRatio = 0;
                boolean facingBack = false;
                timer = 0;
                boolean showGrid = false;
                boolean flashEnable = false;
                // A null state keeps the defaults: not facing back, no grid, flash off, ratio 0
                // and timer 0.
                if (value != null) {
                    facingBack = value.facingBack;
                    // Holds the enum ordinal, which the ratio icon chain below maps to one of
                    // three drawables.
                    cameraRatio = value.cameraRatio.ordinal();
                    showGrid = value.showGrid;
                    timer = value.timer;
                    flashEnable = value.flashEnable;
                }
                if ((dirtyFlags & 0x1AL) != 0x0L) {
                    // These higher bits only record which side each value took in this pass. They
                    // live in the local copy and vanish with it.
                    dirtyFlags |= facingBack ? 1024L : 512L;
                }
                if ((dirtyFlags & 0x1AL) != 0x0L) {
                    dirtyFlags |= showGrid ? 262144L : 131072L;
                }
                if ((dirtyFlags & 0x1AL) != 0x0L) {
                    dirtyFlags |= flashEnable ? 65536L : 32768L;
                }
                // 0 is VISIBLE and 4 is INVISIBLE. The flash icon keeps its space but is hidden
                // unless facing back.
                if (facingBack) {
                    flashVisibility = 0;
                } else {
                    flashVisibility = 4;
                }
                if (showGrid) {
                    // Example: showGrid true gives ic_grid_on and false gives ic_grid_off. The
                    // flash icon follows flashEnable the same way.
                    gridDrawable = AppCompatResources.getDrawable(this.gridButton.getContext(), R.drawable.ic_grid_on);
                } else {
                    gridDrawable = AppCompatResources.getDrawable(this.gridButton.getContext(), R.drawable.ic_grid_off);
                }
                if (flashEnable) {
                    flashDrawable = AppCompatResources.getDrawable(this.flashButton.getContext(), R.drawable.ic_flash_on);
                } else {
                    flashDrawable = AppCompatResources.getDrawable(this.flashButton.getContext(), R.drawable.ic_flash_off);
                }
            }
            else {
                // These defaults are never shown, because the matching view updates run only under
                // the same 0x1A mask.
                flashVisibility = (cameraRatio = (timer = 0));
                gridDrawable = null;
                flashDrawable = null;
            }
            // 0x1D = camera mode, stamp flow, view model and full rebind. This is everything that
            // decides enabled state and alpha.
            if ((dirtyFlags & 0x1DL) != 0x0L) {
                kotlinx.coroutines.flow.StateFlow isConnectedFlow;
                if (viewModel != null) {
                    // Watched under local id 2, so its emissions reach onChangeIsConnected and set
                    // bit 0x4.
                    isConnectedFlow = viewModel.isConnected;
                }
                else {
                    isConnectedFlow = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, isConnectedFlow);
                // safeUnbox turns a null Boolean into false, so a missing view model or flow
                // leaves the controls disabled.
                isEnabled = ViewDataBinding.safeUnbox(isConnectedFlow != null ? (Boolean) isConnectedFlow.getValue() : null);
                if ((dirtyFlags & 0x1DL) != 0x0L) {
                    if (isEnabled) {
                        // 0x1000 and 0x400000 mark isEnabled as true. The permission stage block
                        // below tests exactly these bits.
                        dirtyFlags = (dirtyFlags | 0x1000L | 0x400000L);
                    }
                    else {
                        dirtyFlags = (dirtyFlags | 0x800L | 0x200000L);
                    }
                }
            }
            else {
                // With none of 0x1D's bits set, isEnabled stays false. Every later use of it is
                // guarded by the same mask, so this default never reaches a view.
                isEnabled = false;
            }
        }
        else {
            flashVisibility = (cameraRatio = (timer = 0));
            gridDrawable = null;
            flashDrawable = null;
            isEnabled = false;
        }
        kotlinx.coroutines.flow.StateFlow permissionStageFlow;
        PermissionStage permissionStage;
        int notCameraStage;
        // The mode is read only when a recorded branch shows the stamp flow was true (0x1000 or
        // 0x400000).
        if ((dirtyFlags & 0x401000L) != 0x0L) {
            if (viewModel != null) {
                permissionStageFlow = viewModel.permissionStageFlow;
            }
            else {
                permissionStageFlow = null;
            }
            // Local id 0 is registered here only when isEnabled was true in this pass, because the
            // enclosing test needs one of the bits that record that outcome.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, permissionStageFlow);
            if (permissionStageFlow != null) {
                permissionStage = (PermissionStage) permissionStageFlow.getValue();
            }
            else {
                permissionStage = null;
            }
            // A null mode counts as not CAMERA, so notCameraStage becomes 1.
            if (permissionStage != PermissionStage.CAMERA) {
                notCameraStage = 1;
            }
            else {
                notCameraStage = 0;
            }
            if ((dirtyFlags & 0x400000L) != 0x0L) {
                // A nonzero notCameraStage records 0x100000, which later makes the controlsEnabled
                // block read the stage again.
                dirtyFlags |= notCameraStage != 0 ? 0x100000L : 0x80000L;
            }
        }
        else {
            // Without a recorded true isEnabled the stage is not read. notCameraStage 0 then
            // forces showControls and controlsEnabled to their disabled values.
            permissionStageFlow = null;
            notCameraStage = 0;
            permissionStage = null;
        }
        int showControls;
        // Nonzero only when the stamp flow is true and the mode is not CAMERA.
        if ((dirtyFlags & 0x1DL) != 0x0L) {
            if (isEnabled) {
                // Example: isEnabled true with stage MICROPHONE gives notCameraStage 1, so
                // showControls is 1 and bit 0x40 is set.
                showControls = notCameraStage;
            }
            else {
                showControls = 0;
            }
            if ((dirtyFlags & 0x1DL) != 0x0L) {
                dirtyFlags |= showControls != 0 ? 0x40L : 0x20L;
            }
        }
        else {
            showControls = 0;
        }
        // Starts as "not in microphone mode" and is narrowed down to the final enabled state below
        boolean controlsEnabled;
        // 0x100000 and 0x40 record that notCameraStage or showControls was nonzero. A null flow
        // here falls back to the mode read earlier.
        if ((dirtyFlags & 0x100040L) != 0x0L) {
            if (viewModel != null) {
                permissionStageFlow = viewModel.permissionStageFlow;
            }
            // Registers local id 0 again with the same flow. The value read here decides only
            // whether the stage is MICROPHONE.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, permissionStageFlow);
            // Example: stage MICROPHONE gives false, and any other stage or a null stage gives
            // true.
            controlsEnabled = (permissionStageFlow != null ? (PermissionStage) permissionStageFlow.getValue() : permissionStage) != PermissionStage.MICROPHONE;
        }
        else {
            controlsEnabled = false;
        }
        float alpha;
        if ((dirtyFlags & 0x1DL) != 0x0L) {
            boolean fullyEnabled;
            if (showControls != 0) {
                fullyEnabled = controlsEnabled;
            }
            else {
                fullyEnabled = false;
            }
            if ((dirtyFlags & 0x1DL) != 0x0L) {
                dirtyFlags |= fullyEnabled ? 0x4000L : 0x2000L;
            }
            // Worked example with the stamp flow true. A null mode gives 1.0, MICROPHONE gives
            // 0.5, and CAMERA gives 0.5 (showControls is 0).
            alpha = fullyEnabled ? 1.0f : 0.5f;
        }
        else {
            alpha = 0.0f;
        }
        // False unless the stamp flow was true (bit 0x400000) and the mode is not CAMERA.
        if ((dirtyFlags & 0x400000L) == 0x0L || notCameraStage == 0) {
            controlsEnabled = false;
        }
        // Net rule: enabled only when the stamp flow is true and the mode is neither CAMERA nor
        // MICROPHONE. This is the same case that gets alpha 1.0.
        if ((dirtyFlags & 0x1DL) != 0x0L) {
            if (!isEnabled) {
                controlsEnabled = false;
            }
            if ((dirtyFlags & 0x1DL) != 0x0L) {
                dirtyFlags |= controlsEnabled ? 0x100L : 0x80L;
            }
        }
        else {
            controlsEnabled = false;
        }
        // Listeners and the status-bar top margin are applied only on a full rebind (0x10).
        if ((0x10L & dirtyFlags) != 0x0L) {
            // Plain setOnClickListener is used here. Each ClickHandler forwards to
            // _internalCallbackOnClick with its source id.
            this.flashButton.setOnClickListener(this.flashCallback);
            this.gridButton.setOnClickListener(this.gridCallback);
            this.ratioButton.setOnClickListener(this.ratioCallback);
            this.countdownButton.setOnClickListener(this.countdownCallback);
            final View view = this.root;
            // getDimension returns pixels as a float, which is passed with the root view to
            // setTopMarginWithStatusBar.
            ColorUtilsKt.setTopMarginWithStatusBar(view, view.getResources().getDimension(R.dimen.top_controls_margin));
        }
        if ((dirtyFlags & 0x1AL) != 0x0L) {
            // Visibility 4 keeps the flash icon's slot in the row, so the other icons stay in
            // place while facingBack is false.
            this.flashButton.setVisibility(flashVisibility);
            this.flashButton.setImageDrawable(flashDrawable);
            this.gridButton.setImageDrawable(gridDrawable);
            // Ratio icon
            AppCompatImageView ratioView = this.ratioButton;
            Intrinsics.checkNotNullParameter(ratioView, "<this>");
            // Ordinals 0, 1 and 2 each pick a ratio icon. Any other ordinal throws
            // NoWhenBranchMatchedException.
            Intrinsics.checkNotNull(cameraRatio, "ratio");
            int ratioOrdinal = cameraRatio;
            int ratioIcon;
            // Example: ordinal 1 selects ic_ratio_two.
            if (ratioOrdinal != 0) {
                if (ratioOrdinal != 1) {
                    if (ratioOrdinal != 2) {
                        throw new NoWhenBranchMatchedException();
                    }
                    ratioIcon = R.drawable.ic_ratio_three;
                } else {
                    ratioIcon = R.drawable.ic_ratio_two;
                }
            } else {
                ratioIcon = R.drawable.ic_ratio_one;
            }
            // The image is set again on every pass with a bit in 0x1A, even when the ratio did not
            // change.
            ratioView.setImageResource(ratioIcon);
            // Timer icon
            AppCompatImageView timerView = this.countdownButton;
            Intrinsics.checkNotNullParameter(timerView, "<this>");
            // Timers 3, 5 and 10 each get their own icon. Every other value, including 0, shares
            // the last one.
            timerView.setImageResource(timer != 3 ? timer != 5 ? timer != 10 ? R.drawable.ic_timer_off : R.drawable.ic_timer_10 : R.drawable.ic_timer_5 : R.drawable.ic_timer_3);
        }
        if ((dirtyFlags & 0x1DL) != 0x0L) {
            // Applied under 0x1D, the same mask that computed controlsEnabled and alpha, so both
            // come from this pass's flow values.
            ViewBindings.setViewEnabledRecursive(this.root, controlsEnabled);
            // setAlpha exists from API 11 on.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.root.setAlpha(alpha);
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0x0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x10, which each primary mask (0x1F, 0x1A, 0x1D)
            // includes.
            this.dirtyFlags = 16L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Local ids match the registrations in executeBindings: 0 is the permission stage, 1 is
        // uiStateFlow and 2 is isConnected. Each sets its own dirty bit only for change type 0.
        switch (localFieldId) {
            default: {
                return false;
            }
            case 2: {
                return this.onChangeIsConnected(fieldId);
            }
            case 1: {
                return this.onChangeUiState(fieldId);
            }
            case 0: {
                if (fieldId == 0) {
                    synchronized (this) {
                        // Bit 0x1 lies in masks 0x1F and 0x1D but not 0x1A, so a stage change
                        // reruns the enabled and alpha logic but leaves the icons untouched.
                        this.dirtyFlags |= 0x1L;
                        return true;
                    }
                }
                return false;
            }
        }
    }

    @Override
    public final boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean b = true;
        // Only variable id 9, the same id setViewModel notifies, is accepted. Any other id returns
        // false.
        if (9 == variableId) {
            this.setViewModel((HomeViewModel) variable);
        }
        else {
            b = false;
        }
        return b;
    }

    @Override
    public final void setViewModel(@Nullable final HomeViewModel viewModel) {
        // Assigned outside the lock. The 0x8 bit makes the next pass re-read it and re-register
        // all flows.
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }
        // Id 9 matches the variable id setVariable accepts.
        this.notifyPropertyChanged(9);
        this.requestRebind();
    }

    /**
     * Called from onFieldChange for local id 2. Bit 0x4 lies in 0x1D but not 0x1A, so only enabled
     * state and alpha are recomputed.
     */
    public final boolean onChangeIsConnected(final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Called for local id 1. Bit 0x2 lies in 0x1A, which redraws the four icons, and lies outside
     * 0x1D.
     */
    public final boolean onChangeUiState(final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(final int sourceId, final View view) {
        // All four source ids call the same onButtonClicked with the clicked view, so the view
        // model tells the buttons apart by that view. A null view model or an unknown id does
        // nothing.
        switch (sourceId) {
            default:
                break;
            case 4: {
                final HomeViewModel viewModel = this.viewModel;
                if (viewModel == null) {
                    break;
                }
                viewModel.onButtonClicked(view);
                break;
            }
            case 3: {
                final HomeViewModel viewModel = this.viewModel;
                if (viewModel == null) {
                    break;
                }
                viewModel.onButtonClicked(view);
                break;
            }
            case 2: {
                final HomeViewModel viewModel = this.viewModel;
                if (viewModel == null) {
                    break;
                }
                viewModel.onButtonClicked(view);
                break;
            }
            case 1: {
                final HomeViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onButtonClicked(view);
                    return;
                }
                break;
            }
        }
    }
}
