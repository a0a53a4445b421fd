/*
 * The constructor maps seven view slots into fields, and invalidateAll sets the single dirty bit,
 * so the first executeBindings does the one drawable load. setVariable stores nothing and
 * onFieldChange always returns false, so nothing else sets that bit. Later passes find no work
 * unless invalidateAll is called again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.util.ColorUtilsKt;
import androidx.appcompat.content.res.AppCompatResources;

import com.evnerio.timestamp.R;

/**
 * Layout with no variables and no observed fields. Its only binding loads a fixed drawable into
 * imageView.
 */
public final class FragmentSplashBindingImpl extends app.databinding.FragmentSplashBinding {
    @Nullable
    public static final SparseIntArray idToIndex = new SparseIntArray();
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 1.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final AppCompatImageView imageView;

    static {
        // Slots 2 to 6 are keyed by numeric view ids, and slot 6 becomes the superclass icon.
        idToIndex.put(R.id.guidelineSplash, 2);
        idToIndex.put(R.id.tvSplashTitle, 3);
        idToIndex.put(R.id.tvAppName, 4);
        idToIndex.put(R.id.tvHint, 5);
        idToIndex.put(R.id.ivLogo, 6);
    }

    public FragmentSplashBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, 0 to 6, matching the highest index in idToIndex.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7,
                null, idToIndex));
    }

    private FragmentSplashBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatImageView) bindings[6]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Slot 1 is not in idToIndex, so mapBindings finds it by its layout tag, which is then
        // cleared.
        this.imageView = (AppCompatImageView) bindings[1];
        this.imageView.setTag(null);
        // Stores the binding on the root view under R.id.dataBinding, so it can be found from the
        // view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * True only between an invalidateAll and the next executeBindings.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag and the only one executeBindings tests.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Returns true for any id without storing the value, so setting a variable never leads to a
     * rebind.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * No fields are observed, so a field change never leads to a rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so an invalidateAll during the pass sets the bit
            // again for a later pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 1) != 0) {
            AppCompatImageView imageView = this.imageView;
            // Runs only after invalidateAll, so the drawable is reloaded on each full rebind and
            // at no other time.
            ColorUtilsKt.loadWithRadius(imageView,
                    AppCompatResources.getDrawable(imageView.getContext(), R.drawable.ic_rectangle_overlay_map), 0.0F);
        }
    }
}
