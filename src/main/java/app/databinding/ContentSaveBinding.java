/*
 * Holds the icon view plus the index and total values that the implementing binding formats into
 * its label. The implementing class overrides both setters to mark its dirty bits and schedule a
 * pass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a count layout. It passes 0 slots, so index and total are plain fields that only change
 * through their setters.
 */
public abstract class ContentSaveBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView icon;

    /**
     * The values are boxed, so null is allowed. The implementing binding treats a null index as 0
     * when it picks the string.
     */
    public Integer index;

    public Integer total;

    public ContentSaveBinding(Object _bindingComponent, View _root, AppCompatImageView icon) {
        super(_bindingComponent, _root, 0);
        this.icon = icon;
    }

    /**
     * Both setters accept null.
     */
    public abstract void setTotal(@Nullable Integer total);

    public abstract void setIndex(@Nullable Integer index);

}
