/*
 * Maps the overlay layout's views into the base fields and binds a StampDetail's opacity onto
 * stampView's alpha. setStampDetail and invalidateAll set dirty bits under the lock and request a
 * rebind. executeBindings takes and clears those bits, divides the percentage by 100 and applies
 * the result. No observable fields are watched, so nothing but those two calls ever schedules
 * work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model.StampDetail;

import com.evnerio.timestamp.R;
import com.evnerio.timestamp.widgets.DynamicImageView;

/**
 * Binds one StampDetail to the overlay views. Dirty bit 0 marks a new item and bit 1 a full
 * rebind, and every binding step checks both.
 */
public final class ContentStampCameraBindingImpl extends ContentStampCameraBinding {
    @Nullable
    public static final SparseIntArray idToIndex;
    /**
     * All bits start set, so the binding counts as pending until the first executeBindings clears
     * it.
     */
    public long dirtyFlags = -1L;

    static {
        SparseIntArray ids = new SparseIntArray();
        idToIndex = ids;
        // Indices 0 and 1 are absent here. Those two views are found by layout tag, which is why
        // only flCamera and stampView get setTag(null).
        ids.put(R.id.upLine, 2);
        ids.put(R.id.centerLine, 3);
        ids.put(R.id.imageView, 4);
        ids.put(R.id.lowLine, 5);
        ids.put(R.id.middleLine, 6);
        ids.put(R.id.overlayGroup, 7);
    }

    public ContentStampCameraBindingImpl(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
        // Eight slots, 0 to 7, so every index in idToIndex must stay below 8.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 8, null, idToIndex));
    }

    private ContentStampCameraBindingImpl(DataBindingComponent _bindingComponent, View _root,
            Object[] _bindings) {
        // Slot order differs from parameter order: vBot gets 3 (centerLine), vEnd 6 (middleLine),
        // vStart 5 (lowLine), vTop 2 (upLine), vhCenter 7 (overlayGroup) and vvCenter 4
        // (imageView).
        super(_bindingComponent, _root, (FrameLayout) _bindings[0], (DynamicImageView) _bindings[1],
                (View) _bindings[3], (View) _bindings[6], (View) _bindings[5],
                (View) _bindings[2], (View) _bindings[7], (View) _bindings[4]);
        flCamera.setTag(null);
        stampView.setTag(null);
        // Lets the binding be found again from its root view.
        _root.setTag(R.id.dataBinding, this);
        // Runs last, after the tags are cleared and the binding is attached to its root. The first
        // pass therefore runs with value 2 set even when no item is ever supplied, leaving alpha
        // at 0.
        invalidateAll();
    }

    @Override
    public final void setStampDetail(@Nullable StampDetail item) {
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Variable id 5 is the one setVariable routes here.
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning 2 also clears a pending 1, but executeBindings' mask 3 accepts 2 alone, so
            // the current item is still bound.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        if (5 == variableId) {
            setStampDetail((StampDetail) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Read and clear under the lock, so a setItem arriving mid-pass sets fresh bits and
            // schedules another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        float layoutFloatOpacity = 0;
        StampDetail item = this.item;
        float itemOpacity = 0.0f;
        float floatOpacity = 0;

        if ((dirtyFlags & 3) != 0) {
            // A null item leaves alpha at 0, which hides the overlay image. Opacity 40 gives alpha
            // 0.4.
            if (item != null) {
                layoutFloatOpacity = item.opacity;
                itemOpacity = layoutFloatOpacity;
            }

            // opacity is stored as a percentage
            floatOpacity = itemOpacity / 100.0f;
        }
        if ((dirtyFlags & 3) != 0) {
            // View.setAlpha only exists from API 11.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.stampView.setAlpha(floatOpacity);
            }
        }
    }
}
