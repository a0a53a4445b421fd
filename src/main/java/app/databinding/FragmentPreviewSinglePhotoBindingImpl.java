/*
 * Binds the single-photo preview screen to PreviewSingleViewModel. executeBindings() takes and
 * clears a dirty bitmask and re-subscribes the isSaving, styleStamp, saveProgress and stampDetail
 * flows into slots 0, 1, 3 and 5. It pushes their values into the three included layouts under
 * matching masks, then runs those layouts' own bindings. Emissions return through onFieldChange(),
 * which sets one bit per slot, while setViewModel() and invalidateAll() set the bits that force
 * every flow to be reread. Two click handlers forward taps from previewImage2 and saveText to the
 * current view model.
 */
package app.databinding;

import com.evnerio.timestamp.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.util.ColorUtilsKt;
import app.model.StampDetail;
import app.model.StyleStamp;
import callback.ClickHandler;
import com.evnerio.timestamp.library.android.widgets.AlphaTextView;
import com.evnerio.timestamp.library.android.widgets.RippleImageView;
import com.evnerio.timestamp.ui.preview.single.PreviewSingleViewModel;
import app.ads.EventViewModel;

/**
 * Binds the single preview screen: three included layouts plus two clickable views, driven by four
 * flows of PreviewSingleViewModel.
 */
public final class FragmentPreviewSinglePhotoBindingImpl extends FragmentPreviewSinglePhotoBinding implements ClickHandler.ClickListener {

  /**
   * Nine binding slots: 0 is the root, 1 previewImage2, 2 saveText, 3 to 5 the included layouts
   * listed below, and 6 to 8 views found only by id.
   */
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(9);

  /**
   * Slots 6 to 8 are views reached by id only. recyclerView (slot 7) and the image view at slot 8
   * are handed to the base class.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Layouts included inside slot 0 land in slots 3, 4 and 5, in the order of the names.
    sIncludes.setIncludes(0, new String[] {"stamp_preview", "content_stamp_camera", "content_save"},
        new int[] {3, 4, 5}, new int[] {R.layout.stamp_preview, R.layout.content_stamp_camera, R.layout.content_save});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvTitle, 6);
    sViewsWithIds.put(R.id.recyclerView, 7);
    sViewsWithIds.put(R.id.ivPreview, 8);
  }

  /**
   * Dirty bits: 0x1 isSaving, 0x2 styleStamp, 0x4 from onChangeStampPreview, 0x8
   * saveProgress, 0x10 from onChangeContentStamp, 0x20 stampDetail, 0x40 view model replaced, 0x80
   * full invalidate. Higher bits only record which branches were taken.
   */
  public long mDirtyFlags = -1L;

  /**
   * This handler has id 1 and is attached to previewImage2 on a full invalidate.
   */
  @Nullable
  public final ClickHandler mCallback1;

  /**
   * This handler has id 2 and is attached to saveText.
   */
  @Nullable
  public final ClickHandler mCallback2;

  /**
   * This is the slot 5 include. It is linked, invalidated, given the lifecycle owner and executed
   * alongside the two includes held by the base class.
   */
  @Nullable
  public final ContentSaveBinding contentSaveBinding;

  @NonNull
  public final RippleImageView previewImage2;

  @NonNull
  public final AlphaTextView saveText;

  /**
   * mapBindings fills the nine slots from the inflated root using the two tables above.
   */
  public FragmentPreviewSinglePhotoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private FragmentPreviewSinglePhotoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // contentStamp takes slot 4 and stampPreview slot 3. previewImage is id-only slot 8 and
    // recyclerView is slot 7.
    super(bindingComponent, root, (ContentStampCameraBinding) bindings[4], (AppCompatImageView) bindings[8],
        (StampPreviewBinding) bindings[3], (RecyclerView) bindings[7]);
    if (this.contentStamp != null) {
      // Linking the parent sends rebind requests from the included binding through this binding.
      setContainedBinding(this.contentStamp);
    }
    if (this.stampPreview != null) {
      setContainedBinding(this.stampPreview);
    }
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Slot 5 is the content_save include, which is kept in this class rather than in the base
    // class.
    this.contentSaveBinding = (ContentSaveBinding) bindings[5];
    if (this.contentSaveBinding != null) {
      setContainedBinding(this.contentSaveBinding);
    }
    // Slots 1 and 2 are the two clickable views.
    this.previewImage2 = (RippleImageView) bindings[1];
    this.previewImage2.setTag(null);
    this.saveText = (AlphaTextView) bindings[2];
    this.saveText.setTag(null);
    // The root carries this binding under R.id.dataBinding, so the binding can be found from the
    // view.
    root.setTag(R.id.dataBinding, this);
    this.mCallback1 = new ClickHandler(this, 1);
    this.mCallback2 = new ClickHandler(this, 2);
    // This is called last, after every field and handler is set, so the first pass sees 0x80 and
    // does all one-time setup.
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    // Taking and zeroing the flags under the lock means any change made during this pass lands in
    // the next one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    // The model is read once, so all flows in this pass belong to the same instance.
    PreviewSingleViewModel viewModel = this.previewSingleViewModel;
    StyleStamp viewModelStyleStamp;
    Integer saveProgress;
    StampDetail viewModelStampDetailGetValue;
    int viewModelStyleStamp1StyleStampCViewVISIBLEViewGONE;
    int viewModelIsSavingViewGONE;
    // 0xeb leaves out 0x4 and 0x10, which need no flow re-read here.
    if ((dirtyFlags & 0xebL) != 0L) {
      // 0xc1 combines the isSaving bit, a new model and a full invalidate.
      long isSavingDirty = dirtyFlags & 0xc1L;
      // 8 == View.GONE
      viewModelStyleStamp1StyleStampCViewVISIBLEViewGONE = 8;
      if (isSavingDirty != 0L) {
        kotlinx.coroutines.flow.StateFlow viewModelIsSaving;
        if (viewModel != null) {
          viewModelIsSaving = viewModel.isSaving;
        } else {
          viewModelIsSaving = null;
        }
        // Slot 0 now watches the current model's isSaving flow, or nothing when that flow is null.
        // Its emissions come back as onFieldChange case 0.
        ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelIsSaving);
        // A null view model, flow or value unboxes to false and hides contentSaveBinding.
        boolean isSaving = ViewDataBinding.safeUnbox(
            viewModelIsSaving != null ? (Boolean) viewModelIsSaving.getValue() : null);
        if (isSavingDirty != 0L) {
          // 0x400 and 0x800 only record the branch taken, and no mask tests them.
          dirtyFlags |= isSaving ? 0x800L : 0x400L;
        }
        // isSaving true gives 0 (VISIBLE), and false gives 8.
        if (!isSaving) {
          viewModelIsSavingViewGONE = 8;
        } else {
          viewModelIsSavingViewGONE = 0;
        }
      } else {
        viewModelIsSavingViewGONE = 0;
      }
      long styleStampDirty = dirtyFlags & 0xc2L;
      if (styleStampDirty != 0L) {
        kotlinx.coroutines.flow.StateFlow styleStampFlow;
        if (viewModel != null) {
          styleStampFlow = viewModel.styleStamp;
        } else {
          styleStampFlow = null;
        }
        // Slot 1 pairs with onChangeStyleStamp, which sets 0x2 and so matches mask 0xc2.
        ViewDataBindingKtx.updateStateFlowRegistration(this, 1, styleStampFlow);
        if (styleStampFlow != null) {
          viewModelStyleStamp = (StyleStamp) styleStampFlow.getValue();
        } else {
          viewModelStyleStamp = null;
        }
        // A null styleStamp counts as 0. For example, id 3 shows stampPreview, while 0 or
        // null leaves it GONE.
        boolean hasStamps = (viewModelStyleStamp != null ? viewModelStyleStamp.id : 0) > 0;
        if (styleStampDirty != 0L) {
          dirtyFlags |= hasStamps ? 0x200L : 0x100L;
        }
        if (hasStamps) {
          viewModelStyleStamp1StyleStampCViewVISIBLEViewGONE = 0;
        }
      } else {
        // These values are never applied, because the visibility and style stamp are pushed only
        // under the same 0xc2 mask.
        viewModelStyleStamp = null;
        viewModelStyleStamp1StyleStampCViewVISIBLEViewGONE = 0;
      }
      if ((dirtyFlags & 0xc8L) != 0L) {
        kotlinx.coroutines.flow.StateFlow saveProgressFlow;
        if (viewModel != null) {
          saveProgressFlow = viewModel.saveProgress;
        } else {
          saveProgressFlow = null;
        }
        // Slot 3's handler, onChangeTimeFormatting, sets 0x8, which is why saveProgress is reread
        // under 0xc8.
        ViewDataBindingKtx.updateStateFlowRegistration(this, 3, saveProgressFlow);
        if (saveProgressFlow != null) {
          saveProgress = (Integer) saveProgressFlow.getValue();
        } else {
          saveProgress = null;
        }
      } else {
        saveProgress = null;
      }
      if ((dirtyFlags & 0xe0L) != 0L) {
        kotlinx.coroutines.flow.StateFlow stampDetailFlow;
        if (viewModel != null) {
          stampDetailFlow = viewModel.stampDetail;
        } else {
          stampDetailFlow = null;
        }
        // Slot 5's handler, onChangeSaveFlag, sets 0x20, matching the 0xe0 mask used both here and
        // when stampDetail is applied.
        ViewDataBindingKtx.updateStateFlowRegistration(this, 5, stampDetailFlow);
        if (stampDetailFlow != null) {
          viewModelStampDetailGetValue = (StampDetail) stampDetailFlow.getValue();
        } else {
          viewModelStampDetailGetValue = null;
        }
      } else {
        viewModelStampDetailGetValue = null;
      }
    } else {
      // This branch is reached only when 0x4 or 0x10 alone is set. Every apply mask below lies
      // inside 0xeb, so these defaults are never written.
      saveProgress = null;
      viewModelStyleStamp = null;
      viewModelStyleStamp1StyleStampCViewVISIBLEViewGONE = 0;
      viewModelIsSavingViewGONE = 0;
      viewModelStampDetailGetValue = null;
    }
    if ((dirtyFlags & 0xe0L) != 0L) {
      // The same stampDetail value, possibly null, goes to both included bindings.
      this.contentStamp.setStampDetail(viewModelStampDetailGetValue);
      this.stampPreview.setStampDetail(viewModelStampDetailGetValue);
    }
    if ((dirtyFlags & 0xc2L) != 0L) {
      // The stamp preview is GONE unless the style id is positive. The style object is pushed
      // either way, possibly null.
      this.stampPreview.getRoot().setVisibility(viewModelStyleStamp1StyleStampCViewVISIBLEViewGONE);
      this.stampPreview.setStyleStamp(viewModelStyleStamp);
    }
    if ((dirtyFlags & 0xc1L) != 0L) {
      // contentSaveBinding is shown only while isSaving is true.
      this.contentSaveBinding.getRoot().setVisibility(viewModelIsSavingViewGONE);
    }
    if ((dirtyFlags & 0xc8L) != 0L) {
      // saveProgress may be null and is passed through unchanged as the index.
      this.contentSaveBinding.setIndex(saveProgress);
    }
    // One-time setup on a full invalidate. handleClick reads the view model at click time, so a
    // new model needs no re-registration.
    if ((dirtyFlags & 0x80L) != 0L) {
      // The total is fixed at 1 and set only on a full invalidate, while the index comes from
      // saveProgress above.
      this.contentSaveBinding.setTotal(1);
      ColorUtilsKt.setDebouncedClickListener(mCallback1, this.previewImage2);
      ColorUtilsKt.setDebouncedClickListener(mCallback2, this.saveText);
    }
    // This runs on every pass, after this binding has pushed its values, so the included layouts
    // show them in the same pass.
    executeBindingsOn(this.stampPreview);
    executeBindingsOn(this.contentStamp);
    executeBindingsOn(this.contentSaveBinding);
  }

  @Override
  public final boolean hasPendingBindings() {
    // Own flags are checked under the lock; the included bindings are then asked outside it.
    synchronized(this) {
      if (mDirtyFlags != 0L) {
        return true;
      }
    }
    if ((this.stampPreview.hasPendingBindings()) || (this.contentStamp.hasPendingBindings())
        || (this.contentSaveBinding.hasPendingBindings())) {
      return true;
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    // The children are invalidated too, so the first pass rebinds everything inside the includes.
    synchronized(this) { mDirtyFlags = 0x80L; }
    this.stampPreview.invalidateAll();
    this.contentStamp.invalidateAll();
    this.contentSaveBinding.invalidateAll();
    // requestRebind() schedules the pass rather than running it here.
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    // Slots 0, 1, 3 and 5 are the flows registered in executeBindings; 2 and 4 route to their own
    // handlers.
    switch(localFieldId) {
      // Slot 0 sets its bit inline. It returns true only for fieldId 0, and any other field id
      // leaves the flags alone.
      case 0: {
        if (fieldId == 0) {
          synchronized(this) {
            mDirtyFlags |= 0x1L;
          }
          return true;
        }
        return false;
      }
      case 1: { return onChangeStyleStamp(fieldId); }
      // Bits 0x4 and 0x10, from slots 2 and 4, lie outside 0xeb, so they cause a pass that only
      // runs the included bindings.
      case 2: { return onChangeStampPreview(fieldId); }
      case 3: { return onChangeTimeFormatting(fieldId); }
      case 4: { return onChangeContentStamp(fieldId); }
      case 5: { return onChangeSaveFlag(fieldId); }
    }
    // An unknown slot reports no change.
    return false;
  }

  /**
   * Each handler below sets one bit for fieldId 0 and returns true. Slots 4, 2, 3, 5 and 1 map to
   * bits 0x10, 0x4, 0x8, 0x20 and 0x2.
   */
  public final boolean onChangeContentStamp(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
        return true;
      }
    }
    return false;
  }

  public final boolean onChangeStampPreview(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
        return true;
      }
    }
    return false;
  }

  public final boolean onChangeTimeFormatting(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
        return true;
      }
    }
    return false;
  }

  public final boolean onChangeSaveFlag(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
        return true;
      }
    }
    return false;
  }

  public final boolean onChangeStyleStamp(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
        return true;
      }
    }
    return false;
  }

  @Override
  public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // The included bindings observe with the same lifecycle owner as this binding.
    super.setLifecycleOwner(lifecycleOwner);
    this.stampPreview.setLifecycleOwner(lifecycleOwner);
    this.contentStamp.setLifecycleOwner(lifecycleOwner);
    this.contentSaveBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public final boolean setVariable(final int variableId, @Nullable final Object variable) {
    boolean variableSet = true;
    if (9 == variableId) {
      setViewModel((PreviewSingleViewModel) variable);
    }
    else { variableSet = false; }
    return variableSet;
  }

  @Override
  public final void setViewModel(@Nullable PreviewSingleViewModel viewModel) {
    this.previewSingleViewModel = viewModel;
    // 0x40 is in every flow mask, so all four flows are re-subscribed on the new model.
    synchronized(this) { mDirtyFlags |= 0x40L; }
    // After the flags are marked, observers of property 9 are notified and a pass is scheduled.
    notifyPropertyChanged(9);
    requestRebind();
  }

  @Override
  public final void _internalCallbackOnClick(int sourceViewId, View callbackArg_0) {
    // previewImage2 (1) calls back and saveText (2) sends Save. A null view
    // model drops the click.
    switch (sourceViewId) {
      case 1: {
        final PreviewSingleViewModel viewModel1 = previewSingleViewModel;
        if (viewModel1 != null) {
          // back() is called on the model read at click time, so a replaced model receives later
          // clicks.
          viewModel1.back();
        }
        break;
      }
      case 2: {
        final PreviewSingleViewModel viewModel = previewSingleViewModel;
        if (viewModel != null) {
          // Save goes through EventViewModel.sendEvent() as an event object rather than as a
          // method call on the model.
          EventViewModel.sendEvent(viewModel, PreviewSingleViewModel.PreviewState.Save.INSTANCE);
        }
        break;
      }
    }
  }
}
