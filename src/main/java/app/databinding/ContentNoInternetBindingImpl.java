/*
 * Maps the single frame container, tags the root with this binding and schedules one pass that
 * only clears the pending flag. hasPendingBindings reports true only between invalidateAll and the
 * end of the next pass.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.evnerio.timestamp.R;

/**
 * Binding for a layout holding one frame container with no variables. The dirty flag only tracks
 * whether a pass is pending.
 */
public final class ContentNoInternetBindingImpl extends ContentNoInternetBinding {
    /**
     * Starts at -1. The constructor's invalidateAll sets it to 1.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final FrameLayout frameContainer;

    public ContentNoInternetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings is asked for 1 view, the FrameLayout at index 0.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null));
    }

    private ContentNoInternetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The arguments arrive here as view then component. The superclass constructor passes them
        // on to ViewDataBinding in the order component then view.
        super(view, bindingComponent);
        frameContainer = (FrameLayout) bindings[0];
        // Only the plain tag is cleared. The keyed R.id.dataBinding tag set next uses a separate
        // slot.
        frameContainer.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * There are no expressions to apply, so a pass just clears the flag.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }

        return;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // This is true from construction until the first executeBindings runs.
            if (dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no slots, no field change is ever marked dirty.
        return false;
    }

    /**
     * Reports every variable id as handled while storing nothing.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        return true;
    }
}
