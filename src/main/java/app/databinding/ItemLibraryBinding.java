/*
 * Base binding holding item and presenter as untyped fields, which the subclass casts when binding
 * and on events.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Passes 0 to super, and the two objects are plain fields.
 */
public abstract class ItemLibraryBinding extends ViewDataBinding {
    public Object item;
    public Object presenter;

    public ItemLibraryBinding(View view, Object o) {
        super(o, view, 0);
    }
}
