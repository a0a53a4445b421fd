/*
 * Base binding that holds the save and skip views as actionText and closeText for
 * DialogDiscardBindingImpl, which maps the views and passes them in. Passing zero to the parent
 * means no observable fields are tracked.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.evnerio.timestamp.library.android.widgets.AlphaTextView;
import com.evnerio.timestamp.library.android.widgets.RippleTextView;

/**
 * Exposes the action and close views. The 0 passed to super, as in ItemLibraryBinding, where
 * FragmentMyAlbumBindingImpl passes 3 for its three flows.
 */
public abstract class DialogDiscardBinding extends ViewDataBinding {
    @NonNull
    public final RippleTextView actionText;
    @NonNull
    public final AlphaTextView closeText;

    public DialogDiscardBinding(Object obj, View view,
                         RippleTextView actionText,
                         AlphaTextView closeText) {
        super(obj, view, 0);
        this.actionText = actionText;
        this.closeText = closeText;
    }
}
