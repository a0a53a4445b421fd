/*
 * Declares the views of the stamp layout and the two nullable variables timeInfo and
 * displayConfig. LayoutStampBindingImpl maps each view from its bindings array into this
 * constructor. It also implements the setters, which store the variables and schedule a rebind.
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

/** Base of the layout_stamp binding (LayoutStampBindingImpl), in the generated shape. */
public abstract class LayoutStampBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout stampLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final TextView dateTimeText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView footerText;

  /**
   * Read by the subclass in executeBindings. Null is allowed and clears the texts it drives.
   */
  @Nullable
  protected StampDetail timeInfo;

  @Nullable
  protected StyleStamp displayConfig;

  protected LayoutStampBinding(Object _bindingComponent, View _root, LinearLayout stampLayout,
      ConstraintLayout rootLayout, TextView locationText, TextView dateTimeText, TextView titleText,
      TextView addressText, TextView timeText, TextView footerText) {
    // The 0 means no observable local fields, which matches an onFieldChange that always returns
    // false.
    super(_bindingComponent, _root, 0);
    this.stampLayout = stampLayout;
    this.rootLayout = rootLayout;
    this.locationText = locationText;
    this.dateTimeText = dateTimeText;
    this.titleText = titleText;
    this.addressText = addressText;
    this.timeText = timeText;
    this.footerText = footerText;
  }

  public abstract void setTimeInfo(@Nullable StampDetail timeInfo);

  public abstract void setDisplayConfig(@Nullable StyleStamp displayConfig);
}
