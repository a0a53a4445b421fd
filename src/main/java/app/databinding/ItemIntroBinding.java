/*
 * Base binding for an intro item, holding the two image views that a subclass maps from the
 * layout.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * Base holding two images; it declares no observable local fields.
 */
public abstract class ItemIntroBinding extends ViewDataBinding {

  /**
   * A static final constant that gets its value of 0 in the static block below rather than at its
   * declaration.
   */
  public static final int DEFAULT_VALUE;

  @NonNull
  public final AppCompatImageView imageOne;

  @NonNull
  public final AppCompatImageView imageTwo;

  static {
    DEFAULT_VALUE = 0;
  }

  public ItemIntroBinding(Object _bindingComponent, View _root, AppCompatImageView imageOne,
      AppCompatImageView imageTwo) {
    super(_bindingComponent, _root, 0);
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
  }
}
