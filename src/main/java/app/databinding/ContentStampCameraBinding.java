package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import app.model.StampDetail;
import com.evnerio.timestamp.widgets.DynamicImageView;

/** Base of the content_stamp_camera binding (ThumbnailOverlayBinding), in the generated shape. */
public abstract class ContentStampCameraBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final DynamicImageView overlayImage;

  @NonNull
  public final View centerLine;

  @NonNull
  public final View middleLine;

  @NonNull
  public final View lowLine;

  @NonNull
  public final View upLine;

  @NonNull
  public final View overlayGroup;

  @NonNull
  public final View imageView;

  @Nullable
  protected StampDetail item;

  protected ContentStampCameraBinding(Object _bindingComponent, View _root, FrameLayout container,
      DynamicImageView overlayImage, View centerLine, View middleLine, View lowLine, View upLine,
      View overlayGroup, View imageView) {
    super(_bindingComponent, _root, 0);
    this.container = container;
    this.overlayImage = overlayImage;
    this.centerLine = centerLine;
    this.middleLine = middleLine;
    this.lowLine = lowLine;
    this.upLine = upLine;
    this.overlayGroup = overlayGroup;
    this.imageView = imageView;
  }

  public abstract void setStampDetail(@Nullable StampDetail stampDetail);
}
