/*
 * Declares the fields of the library preview binding: the done button, the pick button and the
 * thumbnail, all fixed at construction. It also holds a view model slot that the concrete subclass
 * sets and reads when it binds views and handles taps.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnerio.timestamp.library.android.widgets.RippleImageView;
import com.evnerio.timestamp.ui.library.preview.PreviewLibraryViewModel;

/**
 * Binding for the library preview. It exposes two tappable images and the thumbnail, and holds the
 * view model they are bound to.
 */
public abstract class FragmentPreviewPhotoLibraryBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Null until setViewModel is called. While it is null, the subclass drops taps and shows the
   * play icon.
   */
  public PreviewLibraryViewModel viewModel;

  @NonNull
  public final RippleImageView doneButton;

  @NonNull
  public final RippleImageView pickButton;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView thumbnail;

  public FragmentPreviewPhotoLibraryBinding(Object _bindingComponent, View _root,
      RippleImageView doneButton, RippleImageView pickButton,
      androidx.appcompat.widget.AppCompatImageView thumbnail) {
    // One observed-field slot, for a single flow in the view model.
    super(_bindingComponent, _root, 1);
    this.doneButton = doneButton;
    this.pickButton = pickButton;
    this.thumbnail = thumbnail;
  }

  public abstract void setViewModel(@Nullable PreviewLibraryViewModel viewModel);
}
