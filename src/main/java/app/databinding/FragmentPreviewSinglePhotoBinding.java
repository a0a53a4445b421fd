package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evnerio.timestamp.ui.preview.single.PreviewSingleViewModel;

/**
 * Base for the single preview binding. stampPreview and contentStampCamera are nested bindings;
 * the subclass forwards lifecycle, invalidation and pending checks to them.
 */
public abstract class FragmentPreviewSinglePhotoBinding extends ViewDataBinding {

  @NonNull
  public final ContentStampCameraBinding stampPreview;

  /** The name the Kotlin code uses for stampPreview. */

  public final ContentStampCameraBinding contentStamp;

  @NonNull
  public final AppCompatImageView previewImage;

  @NonNull
  public final StampPreviewBinding contentStampCamera;

  /** The name the Kotlin code uses for contentStampCamera. */

  public final StampPreviewBinding layoutStamp;

  @NonNull
  public final RecyclerView recyclerView;

  public PreviewSingleViewModel previewSingleViewModel;

  public FragmentPreviewSinglePhotoBinding(Object bindingComponent, View root, ContentStampCameraBinding stampPreview,
      AppCompatImageView previewImage, StampPreviewBinding contentStampCamera,
      RecyclerView recyclerView) {
    // The 6 matches slots 0 to 5, which the subclass routes in onFieldChange.
    super(bindingComponent, root, 6);
    this.stampPreview = stampPreview;
    this.contentStamp = stampPreview;
    this.previewImage = previewImage;
    this.contentStampCamera = contentStampCamera;
    this.layoutStamp = contentStampCamera;
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable PreviewSingleViewModel previewSingleViewModel);
}
