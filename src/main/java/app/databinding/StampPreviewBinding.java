/*
 * Declares the views of the stamp preview layout and the nullable variables itemState and
 * itemStyle. StampPreviewBindingImpl supplies each view from its mapped bindings and implements
 * the setters. setStampDetail writes itemState and setStyleStamp writes itemStyle.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import app.model.StampDetail;
import app.model.StyleStamp;

/** Base of the stamp_preview binding (StampPreviewBindingImpl), in the generated shape. */
public abstract class StampPreviewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutStamp;

  /** The stamp's root view, captured into the stamp bitmap. */
  @NonNull
  public final ConstraintLayout rootStamp;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvSubject;

  @NonNull
  public final TextView tvCoordinates;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvWatermark;

  /**
   * Read in executeBindings for texts, visibilities and opacity. With null, the bound texts are
   * cleared and alpha becomes 0.
   */
  @Nullable
  protected StampDetail itemState;

  /**
   * Read in executeBindings for stamp type, text style and color. With null, the type and color
   * fall back to 0.
   */
  @Nullable
  protected StyleStamp itemStyle;

  protected StampPreviewBinding(Object _bindingComponent, View _root, LinearLayout layoutStamp,
      ConstraintLayout rootStamp, TextView tvAddress, TextView tvDate, TextView tvSubject,
      TextView tvCoordinates, TextView tvTime, TextView tvWatermark) {
    // 0 observable local fields, matching an onFieldChange that always returns false.
    super(_bindingComponent, _root, 0);
    this.layoutStamp = layoutStamp;
    this.rootStamp = rootStamp;
    this.tvAddress = tvAddress;
    this.tvDate = tvDate;
    this.tvSubject = tvSubject;
    this.tvCoordinates = tvCoordinates;
    this.tvTime = tvTime;
    this.tvWatermark = tvWatermark;
  }

  public abstract void setStampDetail(@Nullable StampDetail stampDetail);

  public abstract void setStyleStamp(@Nullable StyleStamp styleStamp);
}
