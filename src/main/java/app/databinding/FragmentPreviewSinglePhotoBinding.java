/*
 * Holds the references every single-photo preview binding shares: two nested bindings, a preview
 * image, a RecyclerView and the current PreviewSingleViewModel. The subclass supplies the slot
 * contents through the constructor, implements setViewModel, and reads previewSingleViewModel
 * during binding and clicks.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evnerio.timestamp.ui.preview.single.PreviewSingleViewModel;

/**
 * Base for the single preview binding. contentStamp and stampPreview are nested bindings;
 * the subclass forwards lifecycle, invalidation and pending checks to them.
 */
public abstract class FragmentPreviewSinglePhotoBinding extends ViewDataBinding {

  @NonNull
  public final ContentStampCameraBinding contentStamp;

  @NonNull
  public final AppCompatImageView previewImage;

  @NonNull
  public final StampPreviewBinding stampPreview;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This field is not final because the subclass's setViewModel replaces it. Clicks that arrive
   * while it is null are dropped.
   */
  public PreviewSingleViewModel previewSingleViewModel;

  /**
   * The arguments are stored positionally, so callers must pass the slot contents in this order.
   */
  public FragmentPreviewSinglePhotoBinding(Object bindingComponent, View root, ContentStampCameraBinding contentStamp,
      AppCompatImageView previewImage, StampPreviewBinding stampPreview,
      RecyclerView recyclerView) {
    // The 6 matches slots 0 to 5, which the subclass routes in onFieldChange.
    super(bindingComponent, root, 6);
    this.contentStamp = contentStamp;
    this.previewImage = previewImage;
    this.stampPreview = stampPreview;
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable PreviewSingleViewModel previewSingleViewModel);
}
