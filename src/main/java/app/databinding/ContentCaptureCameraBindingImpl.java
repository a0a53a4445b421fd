/*
 * Keeps the capture controls in step with HomeViewModel. setViewModel, flow emissions through
 * onFieldChange and invalidateAll set input bits in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits, registers again the flows it reads, and
 * updates the camera image, the visibility of the three other controls, and the enabled state and
 * alpha of the root. Clicks from all four controls pass through ClickHandler ids into
 * _internalCallbackOnClick, which forwards them to the view model read at click time.
 */
package app.databinding;

import com.evnerio.timestamp.R;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import app.binding.ViewBindings;
import app.binding.util.ColorUtilsKt;
import app.home2.HomeUiState;
import app.home2.PermissionStage;
import callback.ClickHandler;
import com.evnerio.timestamp.library.android.widgets.AlphaImageView;
import com.evnerio.timestamp.library.android.widgets.AlphaTextView;
import com.evnerio.timestamp.library.android.widgets.RippleImageView;
import com.evnerio.timestamp.ui.home.HomeViewModel;
import androidx.appcompat.content.res.AppCompatResources;

/**
 * Binds the camera controls to HomeViewModel: three state flows (uiState, permissionStage,
 * controlsEnabled) drive the camera button image, whether the other controls are visible, and the
 * enabled state and alpha of the whole row.
 */
public final class ContentCaptureCameraBindingImpl extends ContentCaptureCameraBinding implements ClickHandler.ClickListener {

  /**
   * The layout root. The enabled flag and the alpha are applied to it, so the whole row changes
   * together.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * There is one handler per control, and its id matches the control it is attached to in
   * executeBindings: 3 for the camera, 2 for switch camera, 1 for edit stamp and 4 for style.
   */
  @Nullable
  public final ClickHandler mCallback2;

  @Nullable
  public final ClickHandler mCallback4;

  @Nullable
  public final ClickHandler mCallback3;

  @Nullable
  public final ClickHandler mCallback1;

  /**
   * Dirty bits: 0x1 uiState, 0x2 permissionStage, 0x4 controlsEnabled, 0x8 view model replaced, 0x10
   * full invalidate. Higher bits only record which branch a pass took. The constructor's
   * invalidateAll replaces the initial -1 with 0x10.
   */
  public long mDirtyFlags = -1L;

  /**
   * Five slots, with no include or id table, so every view is found through its binding tag.
   */
  public ContentCaptureCameraBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
  }

  private ContentCaptureCameraBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slots follow the layout's tags: 3 for the camera button, 2 for styleButton, 1 for
    // switchCameraButton and 4 for editStampButton.
    super(bindingComponent, root, (AlphaImageView) bindings[3], (RippleImageView) bindings[2],
        (RippleImageView) bindings[1], (AlphaTextView) bindings[4]);
    // mapBindings found these views through their layout tags, and clearing those tags afterwards
    // leaves them unset.
    this.cameraButton.setTag(null);
    this.switchCameraButton.setTag(null);
    this.editStampButton.setTag(null);
    this.root = (ConstraintLayout) bindings[0];
    this.root.setTag(null);
    this.styleButton.setTag(null);
    // Stores this binding on the root view under that key, so it can be found from the view.
    root.setTag(R.id.dataBinding, this);
    // The ids 1 to 4 must match the cases in handleClick.
    this.mCallback1 = new ClickHandler(this, 1);
    this.mCallback2 = new ClickHandler(this, 2);
    this.mCallback4 = new ClickHandler(this, 4);
    this.mCallback3 = new ClickHandler(this, 3);
    invalidateAll();
  }

  /**
   * Works in three steps. It reads the flows selected by the dirty bits and records each branch as
   * a high bit in the local copy, derives the drawables and the enabled flag from those bits, and
   * then writes only the views whose mask is dirty. The derived bits exist only in the local copy
   * and never reach mDirtyFlags.
   */
  @Override
  public final void executeBindings() {
    long dirtyFlags;
    // Flags are read and cleared under the lock. A change that arrives while the views are
    // updating sets new bits and triggers another pass, so it is not lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    // The view model is read once so every flow in this pass comes from the same one. Replacing it
    // marks 0x8 and leads to another pass.
    HomeViewModel viewModel = this.viewModel;
    boolean modePicture;
    boolean capturing;
    int capturingVisibility;
    boolean controlsEnabled;

    if ((dirtyFlags & 0x1fL) != 0L) {
      // 0x19 covers uiState, view model and full invalidate. 0x1f means at least one input
      // changed.
      long uiStateDirty = dirtyFlags & 0x19L;
      if (uiStateDirty != 0L) {
        kotlinx.coroutines.flow.StateFlow uiStateFlow;
        if (viewModel != null) {
          uiStateFlow = viewModel.uiState;
        } else {
          uiStateFlow = null;
        }
        // Slot 0 matches case 0 in onFieldChange. A null flow drops the old subscription when
        // there is no view model.
        ViewDataBindingKtx.updateStateFlowRegistration(this, 0, uiStateFlow);
        HomeUiState uiState;
        if (uiStateFlow != null) {
          uiState = (HomeUiState) uiStateFlow.getValue();
        } else {
          uiState = null;
        }
        // A missing view model or state counts as neither picture mode nor capturing, so the other
        // controls stay visible.
        if (uiState != null) {
          modePicture = uiState.modePicture;
          capturing = uiState.capturing;
        } else {
          capturing = false;
          modePicture = false;
        }
        if (uiStateDirty != 0L) {
          if (modePicture) {
            // 0x40000 marks picture mode and 0x20000 any other mode. Only 0x20000 loads a capture
            // drawable below, so picture mode never fetches one.
            dirtyFlags |= 0x40000L;
          } else {
            dirtyFlags |= 0x20000L;
          }
        }
        if ((dirtyFlags & 0x19L) != 0L) {
          dirtyFlags |= capturing ? 256L : 128L;
        }
        if ((dirtyFlags & 0x20000L) != 0L) {
          dirtyFlags |= capturing ? 4096L : 2048L;
        }
        // View.INVISIBLE while capturing
        if (capturing) {
          capturingVisibility = 4;
        } else {
          // 0 is View.VISIBLE.
          capturingVisibility = 0;
        }
      } else {
        // These defaults are never applied, because the writes that use them sit behind the same
        // 0x19 mask, which is clear here.
        capturingVisibility = 0;
        capturing = false;
        modePicture = false;
      }
      // controlsEnabled is also re-read when permissionStage changes, because both feed the same
      // enabled flag.
      long enabledDirty = dirtyFlags & 0x1eL;
      if (enabledDirty != 0L) {
        kotlinx.coroutines.flow.StateFlow controlsEnabledFlow;
        if (viewModel != null) {
          controlsEnabledFlow = viewModel.isConnected;
        } else {
          controlsEnabledFlow = null;
        }
        // Slot 2 corresponds to case 2 in onFieldChange. It is registered again whenever any of
        // the four inputs in 0x1e is dirty.
        ViewDataBindingKtx.updateStateFlowRegistration(this, 2, controlsEnabledFlow);
        // A null flow or value unboxes to false, which disables the row.
        controlsEnabled = ViewDataBinding.safeUnbox(
            controlsEnabledFlow != null ? (Boolean) controlsEnabledFlow.getValue() : null);
        if (enabledDirty != 0L) {
          if (controlsEnabled) {
            dirtyFlags |= 0x10000L;
          } else {
            dirtyFlags |= 0x8000L;
          }
        }
      } else {
        // Reached only when 0x1 alone is dirty. The enabled state and alpha are not written in
        // this pass, so this default goes unused.
        controlsEnabled = false;
      }
    } else {
      // Nothing in 0x1f is dirty, so none of the view writes below runs and these defaults are not
      // used.
      capturingVisibility = 0;
      controlsEnabled = false;
      capturing = false;
      modePicture = false;
    }
    // This drawable is loaded only outside picture mode (bit 0x20000). Which resource is used
    // depends on capturing.
    Drawable captureDrawable = (dirtyFlags & 0x20000L) != 0L
        ? AppCompatResources.getDrawable(this.cameraButton.getContext(), capturing ? R.drawable.ic_shutter_capturing : R.drawable.ic_shutter_idle)
        : null;
    // permissionStage is read, and its subscription refreshed, only in passes where controlsEnabled was
    // true. Otherwise the row is disabled whatever the mode.
    long permissionStageDirty = dirtyFlags & 0x10000L;
    // enabled starts true, and each rule below can only clear it, so the row is enabled only if
    // every rule passes.
    boolean enabled = true;
    PermissionStage permissionStage;
    boolean notCameraStage;
    if (permissionStageDirty != 0L) {
      kotlinx.coroutines.flow.StateFlow permissionStageFlow;
      if (viewModel != null) {
        permissionStageFlow = viewModel.permissionStageState;
      } else {
        permissionStageFlow = null;
      }
      // Slot 1 corresponds to case 1 in onFieldChange.
      ViewDataBindingKtx.updateStateFlowRegistration(this, 1, permissionStageFlow);
      if (permissionStageFlow != null) {
        permissionStage = (PermissionStage) permissionStageFlow.getValue();
      } else {
        permissionStage = null;
      }
      // A null mode counts as not CAMERA, so it leaves the row enabled when controlsEnabled is
      // true.
      notCameraStage = permissionStage != PermissionStage.CAMERA;
      if (permissionStageDirty != 0L) {
        if (notCameraStage) {
          dirtyFlags |= 0x400L;
        } else {
          dirtyFlags |= 0x200L;
        }
      }
    } else {
      permissionStage = null;
      // Neither default is read, because both uses sit behind 0x400 or 0x10000, and those bits are
      // set only in the branch above.
      notCameraStage = false;
    }
    // Picture mode always shows its own drawable; otherwise the button shows the capture drawable
    // chosen above.
    Drawable cameraButtonDrawable = (dirtyFlags & 0x19L) != 0L
        ? (modePicture ? AppCompatResources.getDrawable(this.cameraButton.getContext(), R.drawable.ic_shutter_picture) : captureDrawable)
        : null;
    // controls are enabled only when the flow allows it and the mode is neither camera nor microphone
    if ((dirtyFlags & 0x400L) == 0L || permissionStage == PermissionStage.MICROPHONE) {
      enabled = false;
    }
    if ((dirtyFlags & 0x10000L) != 0L) {
      if (!notCameraStage) {
        enabled = false;
      }
    } else {
      enabled = false;
    }
    // Disabled controls stay visible at half alpha, for example controlsEnabled true with a null
    // mode gives 1.0 and controlsEnabled false gives 0.5. The 0.0 in the else branch is never
    // applied, because the apply step below uses the same 0x1e mask.
    long alphaDirty = dirtyFlags & 0x1eL;
    float alpha;
    // Worked case: controlsEnabled true with stage MICROPHONE sets 0x10000 and 0x400, but the
    // MICROPHONE test clears enabled, so the row is disabled at alpha 0.5. Stage CAMERA sets 0x200
    // instead, with the same result.
    if (alphaDirty != 0L) {
      if (!controlsEnabled) {
        enabled = false;
      }
      if (alphaDirty != 0L) {
        if (enabled) {
          dirtyFlags |= 64L;
          dirtyFlags |= 16384L;
        } else {
          dirtyFlags |= 32L;
          dirtyFlags |= 8192L;
        }
      }
      alpha = enabled ? 1.0F : 0.5F;
    } else {
      alpha = 0.0F;
      enabled = false;
    }
    // Listeners are attached only on a full invalidate. handleClick reads viewModel at click
    // time, so swapping the view model needs no re-registration. The camera button and the styleButton
    // use the debounced variant.
    if ((dirtyFlags & 0x10L) != 0L) {
      ColorUtilsKt.setDebouncedClickListener(this.mCallback3, this.cameraButton);
      this.switchCameraButton.setOnClickListener(this.mCallback2);
      this.editStampButton.setOnClickListener(this.mCallback1);
      ColorUtilsKt.setDebouncedClickListener(this.mCallback4, this.styleButton);
    }
    if ((dirtyFlags & 0x19L) != 0L) {
      // cameraButtonDrawable was chosen under this same mask, so any pass that writes the image
      // has picked one of the three shutter drawables.
      this.cameraButton.setImageDrawable(cameraButtonDrawable);
      // The camera button itself is never hidden.
      this.switchCameraButton.setVisibility(capturingVisibility);
      this.editStampButton.setVisibility(capturingVisibility);
      this.styleButton.setVisibility(capturingVisibility);
    }
    if ((dirtyFlags & 0x1eL) != 0L) {
      // The enabled flag and the alpha are both decided in the 0x1e block above, so they always
      // agree: 1.0 when enabled and 0.5 when not.
      ViewBindings.setViewEnabledRecursive(this.root, enabled);
      // View.setAlpha exists only from API 11.
      if (ViewDataBinding.getBuildSdkInt() >= 11) {
        this.root.setAlpha(alpha);
      }
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    // True while any input bit is waiting for a pass. The derived bits never reach this field, so
    // it reflects only real changes.
    synchronized(this) {
        return mDirtyFlags != 0L;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 0x10 is part of every mask in executeBindings, so this forces a full recompute.
        mDirtyFlags = 16L;
    }
    // Schedules the pass rather than binding now. executeBindings later consumes the 0x10.
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object flow, int fieldId) {
    // localFieldId is the registration slot. fieldId 0 means the flow emitted a new value; other
    // ids are ignored.
    switch(localFieldId) {
      case 0 :
        if (fieldId == 0) {
          synchronized(this) {
            mDirtyFlags |= 0x1L;
          }
          return true;
        }
        return false;
      case 1 :
        return onChangeViewModelPermissionStage(fieldId);
      case 2 :
        return onChangeControlsEnabled(fieldId);
    }
    return false;
  }

  /**
   * Called for slot 2, the isConnected flow. 0x4 is in the 0x1e mask, so the enabled state and
   * alpha are recomputed.
   */
  public final boolean onChangeControlsEnabled(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
          return true;
      }
    }
    return false;
  }

  /**
   * Called for slot 1, the permissionStageState flow. 0x2 also makes isConnected be read again,
   * because the stage is read only while that flow is true.
   */
  public final boolean onChangeViewModelPermissionStage(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
          return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only variable id 9 is accepted. Returning false tells the caller the variable was not
    // consumed.
    if (9 == variableId) {
      setViewModel((HomeViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setViewModel(@Nullable HomeViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      // 0x8 is in both the uiState and enabled masks, so every flow is re-subscribed on the new
      // view model.
      mDirtyFlags |= 0x8L;
    }
    // Announces id 9, the same id that setVariable accepts, to anyone observing this binding's own
    // properties.
    notifyPropertyChanged(9);
    requestRebind();
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    HomeViewModel viewModel;
    // All four controls forward to the same onButtonClicked, and the view model tells them apart
    // by the clicked view. A null view model drops the click.
    switch (sourceId) {
      case 2: {
        viewModel = this.viewModel;
        if (viewModel != null) {
          viewModel.onButtonClicked(callbackArg_0);
        }
        break;
      }
      case 4: {
        viewModel = this.viewModel;
        if (viewModel != null) {
          viewModel.onButtonClicked(callbackArg_0);
        }
        break;
      }
      case 3: {
        viewModel = this.viewModel;
        if (viewModel != null) {
          viewModel.onButtonClicked(callbackArg_0);
        }
        break;
      }
      case 1: {
        viewModel = this.viewModel;
        if (viewModel != null) {
          viewModel.onButtonClicked(callbackArg_0);
        }
        break;
      }
    }
  }
}
