/*
 * Passes 0 observable slots to ViewDataBinding, so subclasses have nothing to track.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base with no views or variables of its own.
 */
public abstract class ContentNoInternetBinding extends ViewDataBinding {

    public ContentNoInternetBinding(View view, Object obj) {
        super(obj, view, 0);
    }
}
