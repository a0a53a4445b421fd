/*
 * Base binding for a bucket row. It holds the two icons and two text views that a subclass maps
 * from the layout, plus the handler and bucket variables. The subclass sets those two fields from
 * setVariable, then reads them when binding and on click.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.model.LibraryBucket;
import app.selection.LibrarySelectionHandler;

/**
 * Base binding for a header item. It observes no local fields (count 0); handler and bucket
 * are plain fields.
 */
public abstract class ItemBucketLibraryBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView iconLeft;
    @NonNull
    public final AppCompatImageView iconRight;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;

    /**
     * Assigning this field directly sets no dirty bit; only the subclass's setVariable and
     * setHandler request a rebind.
     */
    public LibrarySelectionHandler handler;
    public LibraryBucket bucket;

    public ItemBucketLibraryBinding(final Object bindingComponent, final View view, final AppCompatImageView iconLeft, final AppCompatImageView iconRight, final TextView titleText, final TextView subtitleText) {
        super(bindingComponent, view, 0);
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
