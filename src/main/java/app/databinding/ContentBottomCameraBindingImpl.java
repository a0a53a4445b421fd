/*
 * Keeps the home controls in step with HomeViewModel. setViewModel, flow emissions reported
 * through onFieldChange and invalidateAll set input bits and request a rebind, and executeBindings
 * takes and clears those bits under the lock. It styles secondText or thirdText from the picture
 * mode. It enables the image and those two texts only when the screen is unlocked and the
 * permission stage allows it, and it dims the root when the screen is locked. All four views send
 * their clicks through ClickHandler ids to the view model's onButtonClicked.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import app.binding.util.ColorUtilsKt;
import app.binding.ViewBindings;
import callback.ClickHandler;
import app.home2.HomeUiState;
import app.home2.PermissionStage;

import com.evnerio.timestamp.R;
import com.evnerio.timestamp.library.android.widgets.RippleImageView;
import com.evnerio.timestamp.library.android.widgets.RippleTextView;
import com.evnerio.timestamp.ui.home.HomeViewModel;

/**
 * Dirty bits: 1 is the uiState flow, 2 the permission-stage flow, 4 the unlocked flow, 8 the view
 * model, 16 a full invalidation. Mask 25 drives the text style, 30 the enabling, 28 the alpha, and
 * 31 covers any of them.
 */
public final class ContentBottomCameraBindingImpl extends ContentBottomCameraBinding implements ClickHandler.ClickListener {

    @Nullable
    public final ClickHandler mCallback1;
    @Nullable
    public final ClickHandler mCallback2;
    @Nullable
    public final ClickHandler mCallback3;
    @Nullable
    public final ClickHandler mCallback4;
    /**
     * Starts with every bit set, until the constructor's invalidateAll narrows it to 16. After
     * that only the input bits 1 to 16 are ever stored. The higher bits are set only on the local
     * copy inside executeBindings.
     */
    public long mDirtyFlags = -1L;
    /**
     * The layout root, which the base class does not expose. It receives the top margin and the
     * alpha.
     */
    @NonNull
    public final ConstraintLayout mboundView0;

    public ContentBottomCameraBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Five slots, with no include or id table, so every bound view is found through its
        // binding tag.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, null));
    }

    private ContentBottomCameraBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] objs) {
        // The slots follow the layout's tags: 1 for the image, 4 for firstText, 2 for secondText
        // and 3 for thirdText. The base constructor takes them in the order image, first, second,
        // third, and because the three text views share a type, a swap would still compile.
        super(bindingComponent, view, (RippleImageView) objs[1], (RippleTextView) objs[4],
                (RippleTextView) objs[2], (RippleTextView) objs[3]);

        this.imageView.setTag(null);
        this.mboundView0 = (ConstraintLayout) objs[0];
        this.mboundView0.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        // This lets the binding be recovered later from its root view, as
        // DataBindingUtil.getBinding does.
        view.setTag(R.id.dataBinding, this);

        // Click ids run opposite to the callback field order: firstText is 4, thirdText 3,
        // secondText 2, imageView 1. All of them end in onViewClick with the view, so the view
        // model tells them apart by view.
        this.mCallback1 = new ClickHandler(this, 4);
        this.mCallback2 = new ClickHandler(this, 3);
        this.mCallback3 = new ClickHandler(this, 2);
        this.mCallback4 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // The local j holds the input bits taken from the field plus the branch bits added below.
        // Each view write is guarded by the mask of the inputs it depends on, so an emission
        // touches only the views that depend on it.
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // The view model is read once so the whole pass uses the same one. Replacing it marks 8
        // and leads to another pass.
        HomeViewModel viewModel = this.viewModel;

        float layoutAlpha = 0.0f;
        boolean isUnlocked = false;
        boolean isStandardMode = false;
        boolean isMicrophone = false;
        boolean showVideo = false;
        PermissionStage permissionStage = null;

        if ((j & 31L) != 0L) {
            // A null view model, flow or state counts as not standard mode, so thirdText takes the
            // style. Exactly one of secondText and thirdText is styled.
            if ((j & 25L) != 0L) {
                kotlinx.coroutines.flow.StateFlow statusFlow = viewModel != null ? viewModel.uiState : null;
                // Registers slot 0 against this flow, replacing any earlier registration, so its
                // emissions reach onFieldChange with local id 0. The flow is collected in the
                // lifecycle owner's scope, so nothing arrives until an owner is set on this
                // binding.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, statusFlow);

                HomeUiState uiState = (statusFlow != null) ? (HomeUiState) statusFlow.getValue() : null;
                boolean statusVal = false;

                if (uiState != null) {
                    statusVal = uiState.modePicture;
                }

                if (statusVal) {
                    isStandardMode = true;
                }
                if (!statusVal) {
                    isMicrophone = true;
                }
            }

            if ((j & 30L) != 0L) {
                kotlinx.coroutines.flow.StateFlow lockFlow = viewModel != null ? viewModel.isConnected : null;
                // Slot 2 holds isConnected, and its value is what this class treats as unlocked.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, lockFlow);
                // A null flow or value unboxes to false, so the screen is then treated as locked.
                boolean lockVal = ViewDataBinding.safeUnbox(lockFlow != null ? (Boolean) lockFlow.getValue() : null);

                if ((j & 30L) != 0L) {
                    // Bit 1024 means unlocked. The permission stage is read and registered only
                    // then, since a locked screen already disables the buttons.
                    j |= lockVal ? 1024L : 512L;
                }

                if ((j & 28L) != 0L) {
                    j |= lockVal ? 4096L : 2048L;
                }

                if ((j & 28L) != 0L) {
                    // A locked layout is dimmed to half alpha; an unlocked one is fully opaque.
                    layoutAlpha = lockVal ? 1.0f : 0.5f;
                }
                isUnlocked = lockVal;
            }
        }

        if ((j & 1024L) != 0L) {
            kotlinx.coroutines.flow.StateFlow permissionStageFlow = viewModel != null ? viewModel.permissionStage : null;
            ViewDataBindingKtx.updateStateFlowRegistration(this, 1, permissionStageFlow);
            permissionStage = permissionStageFlow != null ? (PermissionStage) permissionStageFlow.getValue() : null;

            boolean isNotCamera = permissionStage != PermissionStage.CAMERA;
            if ((j & 1024L) != 0L) {
                j |= isNotCamera ? 64L : 32L;
            }
            showVideo = isNotCamera;
        }

        boolean btnEnabled = false;
        if ((j & 64L) != 0L) {
            // This is checked only when the stage is not CAMERA, which bit 64 marks.
            btnEnabled = permissionStage != PermissionStage.MICROPHONE;
        }

        boolean btnEnabledFinal = false;
        if ((j & 1024L) != 0L) {
            // showVideo equals isNotCamera, so this is true exactly when the stage is neither
            // CAMERA nor MICROPHONE.
            btnEnabledFinal = showVideo && btnEnabled;
        }

        boolean btnEnabledCombined = false;
        // Worked case: unlocked with stage MICROPHONE sets 1024 and 64, but btnEnabled is false,
        // so the buttons are disabled while the alpha stays 1.0. A locked screen gives disabled
        // buttons at 0.5.
        if ((j & 30L) != 0L) {
            // The buttons are enabled only when unlocked and the stage is neither CAMERA nor
            // MICROPHONE. A null stage enables them.
            btnEnabledCombined = isUnlocked && btnEnabledFinal;
            if ((j & 30L) != 0L) {
                j |= btnEnabledCombined ? 256L : 128L;
            }
        }

        // Bit 16 comes only from invalidateAll, so the listeners and top padding are set once per
        // full invalidation.
        if ((j & 16L) != 0L) {
            this.imageView.setOnClickListener(this.mCallback4);
            ColorUtilsKt.setTopMarginWithStatusBar(this.mboundView0, this.mboundView0.getResources().getDimension(R.dimen.padding_top_home));
            this.firstText.setOnClickListener(this.mCallback1);
            this.secondText.setOnClickListener(this.mCallback3);
            this.thirdText.setOnClickListener(this.mCallback2);
        }

        // firstText is left out of this rule and stays clickable while locked.
        if ((j & 30L) != 0L) {
            ViewBindings.setViewEnabledRecursive(this.imageView, btnEnabledCombined);
            ViewBindings.setViewEnabledRecursive(this.secondText, btnEnabledCombined);
            ViewBindings.setViewEnabledRecursive(this.thirdText, btnEnabledCombined);
        }

        if ((j & 28L) != 0L) {
            // View.setAlpha exists only from API 11, so older builds skip the dimming.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.mboundView0.setAlpha(layoutAlpha);
            }
        }

        if ((j & 25L) != 0L) {
            // These writes are guarded by mask 25, so a change to the lock or the permission stage
            // alone leaves the text styles as they were.
            ViewBindings.setRippleTextStyle(this.secondText, isStandardMode);
            ViewBindings.setRippleTextStyle(this.thirdText, isMicrophone);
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
            // Replaces any pending bits with 16, which is in every mask. The next pass therefore
            // recomputes everything and attaches the listeners and the margin again.
            this.mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow the registrations in executeBindings: 0 is uiState, 1 the permission
        // stage, 2 the unlocked flow. Each one maps to its own dirty bit, and any field id other
        // than 0 is ignored.
        switch (localFieldId) {
            case 0: {
                kotlinx.coroutines.flow.StateFlow statusFlow = (kotlinx.coroutines.flow.StateFlow) object;
                // Only fieldId 0 counts as a value change. Returning true tells the caller that a
                // rebind is needed.
                if (fieldId != 0) return false;
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                }
                return true;
            }
            case 1: {
                kotlinx.coroutines.flow.StateFlow permissionStageFlow = (kotlinx.coroutines.flow.StateFlow) object;
                return onChangePermissionStage(fieldId);
            }
            case 2: {
                kotlinx.coroutines.flow.StateFlow lockFlow = (kotlinx.coroutines.flow.StateFlow) object;
                return onChangeViewModelStatus(fieldId);
            }
            default:
                return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        // Id 9 is the same id setViewModel reports through notifyPropertyChanged. Any other id is
        // refused by returning false.
        if (9 == variableId) {
            setViewModel((HomeViewModel) value);
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(@Nullable HomeViewModel newViewModel) {
        this.viewModel = newViewModel;
        synchronized (this) {
            // Bit 8 is in masks 25, 30 and 28, so every flow is registered again against the new
            // view model, or released when the new one is null.
            this.mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }

    /**
     * Called for local id 2, the unlocked flow. It marks bit 4.
     */
    public final boolean onChangeViewModelStatus(int i) {
        // Only fieldId 0 counts. Bit 4 is in masks 30 and 28, so both the enabling and the alpha
        // are recomputed.
        if (i != 0) return false;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        return true;
    }

    /**
     * Called for local id 1, the permission-stage flow. It marks bit 2.
     */
    public final boolean onChangePermissionStage(int i) {
        // Bit 2 is only in mask 30. The unlocked flow is therefore read again, and the stage is
        // read again only if the screen is unlocked. The alpha and text styles are left untouched.
        if (i != 0) return false;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        return true;
    }

    @Override
    public final void _internalCallbackOnClick(int i, View view) {
        HomeViewModel viewModel;
        // All four ids make the same call. The view model is read at click time, so a click that
        // arrives with no view model is dropped.
        if (i == 1) {
            viewModel = this.viewModel;
            if (viewModel != null) viewModel.onButtonClicked(view);
        } else if (i == 2) {
            viewModel = this.viewModel;
            if (viewModel != null) viewModel.onButtonClicked(view);
        } else if (i == 3) {
            viewModel = this.viewModel;
            if (viewModel != null) viewModel.onButtonClicked(view);
        } else if (i == 4) {
            viewModel = this.viewModel;
            if (viewModel != null) viewModel.onButtonClicked(view);
        }
    }
}
