/*
 * Maps the discard layout's views and registers itself on the root, but binds no data. It has no
 * observed fields, and each pass only clears the pending flag. The invalidateAll call in the
 * constructor leaves one pending pass, which the first executeBindings ends.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnerio.timestamp.R;
import com.evnerio.timestamp.library.android.widgets.AlphaTextView;
import com.evnerio.timestamp.library.android.widgets.RippleTextView;

/**
 * Binding for a header layout with no variables, so executeBindings has nothing to update.
 */
public final class DialogDiscardBindingImpl extends app.databinding.DialogDiscardBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots 1 to 4 of the five-entry bindings array. Slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_mask, 1);
        sViewsWithIds.put(R.id.subtitle, 2);
        sViewsWithIds.put(R.id.save, 3);
        sViewsWithIds.put(R.id.skip, 4);
    }

    public long mDirtyFlags = -1L;

    public DialogDiscardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private DialogDiscardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3 and 4 are the save and skip views, which the parent binding holds.
        super(bindingComponent, root
            , (RippleTextView) bindings[3]
            , (AlphaTextView) bindings[4]
            );
        // Slots 1 and 2 are cast to their view types here, so a layout change that alters either
        // type throws ClassCastException during construction.
        AppCompatImageView headerMask = (AppCompatImageView) bindings[1];
        TextView subtitle = (TextView) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag(null);

        // This stores the binding on the root under R.id.dataBinding, so it can later be found
        // from the view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Marks a pass as pending, so hasPendingBindings stays true until executeBindings
                // clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // This is true only between an invalidateAll and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever schedules a rebind through this path.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass; there are no views to update, so
            // hasPendingBindings turns false right after.
            mDirtyFlags = 0;
        }
    }
}
