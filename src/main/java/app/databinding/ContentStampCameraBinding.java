/*
 * Declares the fields of the camera stamp overlay binding: a FrameLayout, a DynamicImageView, six
 * plain View guides and a nullable StampDetail. It registers no observable slots, so only
 * setStampDetail drives updates.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import app.model.StampDetail;
import com.evnerio.timestamp.widgets.DynamicImageView;

/**
 * Base of the content_stamp_camera binding (ContentStampCameraBindingImpl), in the generated shape: the
 * frame (flCamera), the draggable stamp (stampView) and its six alignment guides.
 */
public abstract class ContentStampCameraBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flCamera;

  @NonNull
  public final DynamicImageView stampView;

  @NonNull
  public final View vBot;

  @NonNull
  public final View vEnd;

  @NonNull
  public final View vStart;

  @NonNull
  public final View vTop;

  @NonNull
  public final View vhCenter;

  @NonNull
  public final View vvCenter;

  /**
   * Protected, and written only through the subclass's setStampDetail, which also marks it dirty.
   * Null is allowed, and the subclass then treats the opacity as 0.
   */
  @Nullable
  protected StampDetail item;

  protected ContentStampCameraBinding(Object _bindingComponent, View _root, FrameLayout flCamera,
      DynamicImageView stampView, View vBot, View vEnd, View vStart, View vTop,
      View vhCenter, View vvCenter) {
    // 0 observable slots, which is why the subclass's onFieldChange always returns false.
    super(_bindingComponent, _root, 0);
    this.flCamera = flCamera;
    this.stampView = stampView;
    this.vBot = vBot;
    this.vEnd = vEnd;
    this.vStart = vStart;
    this.vTop = vTop;
    this.vhCenter = vhCenter;
    this.vvCenter = vvCenter;
  }

  public abstract void setStampDetail(@Nullable StampDetail stampDetail);
}
