/*
 * Declares the two StyleStamp entries and the item actions that the preview row binding reads when
 * it rebinds and when it handles clicks.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import items.ItemActions;
import app.model.StyleStamp;

/**
 * No observable fields are declared, so zero slots are passed.
 */
public abstract class ItemStampPreviewBinding extends ViewDataBinding {

    public StyleStamp firstItem;
    public ItemActions itemActions;
    public StyleStamp secondItem;

    public ItemStampPreviewBinding(View view, Object obj) {
        super(obj, view, 0);
    }
}
