/*
 * Declares the two style entries and the item actions for a paired style row; with no
 * observed-field slots, changes are seen only through the subclass's setters.
 */
package app.databinding;

import android.view.View;

import items.ItemActions;
import app.model.StyleStamp;

/**
 * Binds two style entries to one row with shared item actions.
 */
public abstract class ItemStampBinding extends androidx.databinding.ViewDataBinding {
  public StyleStamp firstItem;

  public StyleStamp secondItem;

  public ItemActions itemActions;

  public ItemStampBinding(View _root, Object _bindingComponent) {
    // No observed-field slots. Both items are plain variables.
    super(_bindingComponent, _root, 0);
  }
}
