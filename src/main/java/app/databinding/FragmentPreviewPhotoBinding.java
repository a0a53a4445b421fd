/*
 * Declares what a photo preview binding exposes: three image views fixed at construction and a
 * mutable view model slot. A concrete subclass fills that slot through setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnerio.timestamp.library.android.widgets.RippleImageView;
import com.evnerio.timestamp.ui.my_album.preview.photo.PreviewPhotoViewModel;

/**
 * Binding for the photo preview. It exposes two tappable images and the thumbnail, and holds the
 * view model they are bound to.
 */
public abstract class FragmentPreviewPhotoBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Null until setViewModel runs. The subclass reads it on every binding pass and again on every
   * click.
   */
  public PreviewPhotoViewModel viewModel;

  @NonNull
  public final RippleImageView backButton;

  @NonNull
  public final RippleImageView deleteButton;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView thumbnail;

  /**
   * The three views are assigned once here and never reassigned, since the fields are final.
   */
  public FragmentPreviewPhotoBinding(Object _bindingComponent, View _root,
      RippleImageView backButton, RippleImageView deleteButton,
      androidx.appcompat.widget.AppCompatImageView thumbnail) {
    // One observed-field slot, used by the implementation for the preview path flow.
    super(_bindingComponent, _root, 1);
    this.backButton = backButton;
    this.deleteButton = deleteButton;
    this.thumbnail = thumbnail;
  }

  public abstract void setViewModel(@Nullable PreviewPhotoViewModel viewModel);
}
