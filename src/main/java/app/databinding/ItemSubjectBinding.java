/*
 * Declares a click listener and two strings, label and text, for a subject row; the zero passed to
 * the base constructor means it has no observed-field slots.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import style.TextClickListener;

/**
 * These fields are plain; assigning them does not request a rebind in this class.
 */
public abstract class ItemSubjectBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE = 0;

  public TextClickListener listener;

  public String label;

  public String text;

  public ItemSubjectBinding(View root, Object bindingComponent) {
    super(bindingComponent, root, 0);
  }
}
