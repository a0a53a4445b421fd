/*
 * Keeps the photo preview views in step with a PreviewPhotoViewModel through a bit set of pending
 * changes. setViewModel and emissions from the view model's path flow set bits under the object
 * lock and ask for a rebind. executeBindings later snapshots and clears those bits, re-registers
 * the flow, reloads the thumbnail, and on a full invalidation installs the click listeners. Taps
 * come back through _internalCallbackOnClick, which reads the current view model at that moment,
 * so a model swapped after binding still receives the events.
 */
package app.databinding;

import com.evnerio.timestamp.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBindingKtx;

import app.binding.util.ColorUtilsKt;
import app.ads.AndroidEventViewModel;
import callback.ClickHandler;

/**
 * Binds the photo preview. The thumbnail follows the preview path flow, and three images send
 * events or load the photo.
 */
public final class FragmentPreviewPhotoBindingImpl extends FragmentPreviewPhotoBinding implements ClickHandler.ClickListener {
  // we initialize to -1
  public long dirtyFlags = -1;

  /**
   * The three handlers are created once in the constructor with ids 1 to 3 and are routed back to
   * _internalCallbackOnClick. They are final, so the same objects are reattached on every full
   * rebind.
   */
  @Nullable
  public final callback.ClickHandler deleteClickListener;

  @Nullable
  public final callback.ClickHandler backClickListener;

  @Nullable
  public final callback.ClickHandler shareClickListener;

  /**
   * This view is declared here and not in the base class, so callers holding the base type cannot
   * reach it.
   */
  @NonNull
  public final com.evnerio.timestamp.library.android.widgets.RippleImageView shareButton;

  public FragmentPreviewPhotoBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Five view slots. Slot 0 is the root, 1 the thumbnail, 2 and 3 the back and delete buttons, 4
    // the share button.
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
  }

  private FragmentPreviewPhotoBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root, Object[] bindings) {
    super(bindingComponent, root
      , (com.evnerio.timestamp.library.android.widgets.RippleImageView) bindings[2]
      , (com.evnerio.timestamp.library.android.widgets.RippleImageView) bindings[3]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
      );
    // Each bound view's plain tag is cleared once the view has been looked up from the bindings
    // array.
    this.backButton.setTag(null);
    this.deleteButton.setTag(null);
    this.thumbnail.setTag(null);
    final androidx.constraintlayout.widget.ConstraintLayout bindingLocalVariable0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    bindingLocalVariable0.setTag(null);
    this.shareButton = (com.evnerio.timestamp.library.android.widgets.RippleImageView) bindings[4];
    this.shareButton.setTag(null);
    // Stores this binding on the root under that tag key.
    root.setTag(R.id.dataBinding, this);
    // listeners
    this.backClickListener = new callback.ClickHandler(this, 1);
    this.deleteClickListener = new callback.ClickHandler(this, 2);
    this.shareClickListener = new callback.ClickHandler(this, 3);
    // Replaces the initial -1 with the full-rebind bit and schedules the first pass.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    // Writing 0x4 instead of OR-ing it drops any bits already pending, since a full rebind
    // recomputes everything they would. 0x4 also passes the 0x7 mask, so the thumbnail is reloaded
    // too.
    synchronized(this) {
        dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    // True while any bit is set, including the initial -1 before the constructor's invalidateAll
    // runs.
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returning false tells the caller that the variable does not belong to this layout.
    boolean variableSet = true;
    // Variable id 9 is the view model. Any other id is not handled.
    if (9 == variableId) {
      setViewModel((com.evnerio.timestamp.ui.my_album.preview.photo.PreviewPhotoViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setViewModel(@Nullable com.evnerio.timestamp.ui.my_album.preview.photo.PreviewPhotoViewModel ViewModel) {
    // The field is written before the flag, so the pass requested below reads the new model. A
    // null model is allowed; the next pass then registers no flow and loads a null path.
    this.viewModel = ViewModel;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    // Observers of this binding are told that the view model variable changed, under the same id
    // that setVariable accepts.
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 is the preview path flow registered in executeBindings.
        return onChangeViewModelPath((kotlinx.coroutines.flow.StateFlow) object, fieldId);
    }
    return false;
  }
  /**
   * Called only from onFieldChange for slot 0. The flow argument is not read, because
   * executeBindings fetches the value again.
   */
  private boolean onChangeViewModelPath(kotlinx.coroutines.flow.StateFlow ViewModelPath, int fieldId) {
    // Any other field id is ignored and returns false, so no rebind is requested.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and clear the flags atomically, so changes raised mid-pass trigger another pass.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String viewModelPathValue = null;
    com.evnerio.timestamp.ui.my_album.preview.photo.PreviewPhotoViewModel viewModel = this.viewModel;
    kotlinx.coroutines.flow.StateFlow viewModelPath = null;

    // Mask 0x7 covers the path flow, the view model and the full rebind. With no view model the
    // path stays null.
    if ((dirtyFlags & 0x7L) != 0) {

        if (viewModel != null) {
            // read viewModel.previewPathFlow
            viewModelPath = viewModel.previewPathFlow;
        }

        // Re-registers slot 0 each pass, so only the current view model's flow is observed.
        ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelPath);

        // getValue returns the flow's current path. That path may itself be null and reaches
        // loadWithRadius unchanged.
        if (viewModelPath != null) {
            // read viewModel.previewPathFlow.getValue()
            viewModelPathValue = (java.lang.String) viewModelPath.getValue();
        }
    }
    // Listeners and the ripple margin are set only on a full rebind (0x4). Nothing they use
    // changes afterwards.
    if ((dirtyFlags & 0x4L) != 0) {
        ColorUtilsKt.setDebouncedClickListener(this.backClickListener, this.backButton);
        // The top margin uses the same corner_radius_8 dimension as the thumbnail radius below,
        // read in pixels from the button's resources.
        ColorUtilsKt.setTopMarginForRipple(this.backButton, this.backButton.getResources().getDimension(R.dimen.corner_radius_8));
        ColorUtilsKt.setDebouncedClickListener(this.deleteClickListener, this.deleteButton);
        ColorUtilsKt.setDebouncedClickListener(this.shareClickListener, this.shareButton);
    }
    // Example: after setViewModel on a clean binding the flags are 0x2. 0x2 & 0x7 is nonzero, so
    // the thumbnail reloads, while 0x2 & 0x4 is zero, so the listeners above are left as they
    // were.
    if ((dirtyFlags & 0x7L) != 0) {
        // Reloads the thumbnail on every path, view-model or full rebind, including with a null
        // path when no view model is set.
        ColorUtilsKt.loadWithRadius(this.thumbnail, viewModelPathValue, this.thumbnail.getResources().getDimension(R.dimen.corner_radius_8));
    }
  }

  /**
   * Reads the view model at click time and ignores clicks while it is null. Source 1 sends
   * Close, 2 sends AskDelete, and 3 shares the photo.
   */
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // viewModel
    com.evnerio.timestamp.ui.my_album.preview.photo.PreviewPhotoViewModel viewModel = null;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;

        // sourceId matches the id given to each ClickHandler in the constructor. An id outside 1
        // to 3 does nothing.
        switch(sourceId) {
            case 1: {

                viewModel = this.viewModel;

                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.getClass();
                    AndroidEventViewModel.sendEvent(viewModel, com.evnerio.timestamp.ui.my_album.preview.photo.PreviewPhotoViewModel.UiState.Close.INSTANCE);
                }
                break;
            }
            case 2: {

                viewModel = this.viewModel;

                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.getClass();
                    AndroidEventViewModel.sendEvent(viewModel, com.evnerio.timestamp.ui.my_album.preview.photo.PreviewPhotoViewModel.UiState.AskDelete.INSTANCE);
                }
                break;
            }
            case 3: {

                viewModel = this.viewModel;

                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Each tap on the share button launches a new coroutine in the view model's
                    // scope.
                    viewModel.getClass();
                    // launch the coroutine in the view model's scope
                    viewModel.sharePhoto();
                }
                break;
            }
        }
  }
  /* flag mapping
        flag 0 (0x1L): viewModel.previewPathFlow
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
