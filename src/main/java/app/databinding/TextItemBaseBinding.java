package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import style.TextClickListener;

/**
 * These fields are plain; assigning them does not request a rebind in this class.
 */
public abstract class TextItemBaseBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE = 0;

  public TextClickListener textStyle;

  public String subtitle;

  public String text;

  public TextItemBaseBinding(View root, Object bindingComponent) {
    super(bindingComponent, root, 0);
  }
}
