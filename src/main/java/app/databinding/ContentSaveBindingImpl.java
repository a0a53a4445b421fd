/*
 * setIndex and setTotal store their values, set bits 1 and 2, and schedule a pass. executeBindings
 * copies both into locals, picks the single or multiple string from index, formats it with total
 * and index, and writes it to the label. The rounded icon is loaded only on a full rebind.
 * sViewsWithIds lets mapBindings place tvHint at index 3, which is not kept as a field.
 */
package app.databinding;

import com.evnerio.timestamp.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.util.ColorUtilsKt;
import androidx.appcompat.content.res.AppCompatResources;

/**
 * Shows a label formatted with total then index. The string is chosen by whether index is above 1,
 * and a fixed icon is loaded with a radius.
 */
public final class ContentSaveBindingImpl extends ContentSaveBinding {

    /**
     * Marked Nullable, but the static block fills it before any instance is built.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bits: 1 means index changed, 2 total changed, 4 a full rebind. 8 and 0x10 record which
     * string was chosen. All bits stay set until invalidateAll.
     */
    public long mDirtyFlags = ~0L;
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final TextView label;

    static {
        // Maps a view id with no bound expression to index 3.
        sViewsWithIds.put(R.id.tvHint, 3);
    }

    public ContentSaveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 slots are 0 for the frame, 1 for the icon, 2 for the label, and 3 for tvHint from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    // Takes over the views found by mapBindings
    private ContentSaveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass assigns icon, so it can be tagged before frame and label are set.
        super(bindingComponent, root, (AppCompatImageView) bindings[1]);
        this.icon.setTag(null);
        this.frame = (FrameLayout) bindings[0];
        this.frame.setTag(null);
        this.label = (TextView) bindings[2];
        this.label.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets only bit 4, so the first pass loads the icon and formats the label with the current
        // index and total, which are null if unset.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Locals fix the values for this pass. A setter running meanwhile sets its bit again, and
        // a later pass picks that up.
        Integer index = this.index;
        Integer total = this.total;
        // The name refers to index, but the 7 mask also covers a total change and a full rebind,
        // since the chosen string uses both values.
        long indexDirtyFlags = dirtyFlags & 7L;
        boolean indexGT1;
        if (indexDirtyFlags != 0L) {
            // A null index counts as 0. For example, index 2 picks the multiple form, while index
            // 1, 0 or null picks the single form.
            indexGT1 = (index == null ? 0 : index.intValue()) > 1;
            if (indexDirtyFlags != 0L) {
                if (indexGT1) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 8L;
                }
            }
        } else {
            indexGT1 = false;
        }
        String labelMultipleString;
        String labelSingleString;
        // Only the chosen string is formatted. The arguments go as total, then index, and both
        // format strings must expect that order.
        if ((0x18L & dirtyFlags) != 0L) {
            // Example: index 3 and total 5 set bit 0x10, so only save_label_multiple is formatted,
            // with 5 then 3, and labelSingleString stays null.
            labelMultipleString = (0x10L & dirtyFlags) != 0L ? label.getResources().getString(R.string.save_label_multiple, total, index) : null;
            labelSingleString = (8L & dirtyFlags) != 0L ? label.getResources().getString(R.string.save_label_single, total, index) : null;
        } else {
            labelSingleString = null;
            labelMultipleString = null;
        }
        long labelDirtyFlags = 7L & dirtyFlags;
        // When bits 1, 2 and 4 are all clear, labelString is null. The label is still left alone,
        // because the write below uses the same mask.
        String labelString = labelDirtyFlags != 0L ? indexGT1 ? labelMultipleString : labelSingleString : null;
        // The icon is loaded only on a full rebind, since its drawable and radius never change.
        if ((dirtyFlags & 4L) != 0L) {
            // getDimension returns corner_radius_8 in pixels as a float, and loadWithRadius
            // receives it with the ic_save drawable.
            ColorUtilsKt.loadWithRadius(icon, AppCompatResources.getDrawable(icon.getContext(), R.drawable.ic_save), icon.getResources().getDimension(R.dimen.corner_radius_8));
        }
        if (labelDirtyFlags != 0L) {
            TextViewBindingAdapter.setText(label, labelString);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // This is true from construction until the first pass, and after any setter call.
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Pending bits 1 and 2 are overwritten. Bit 4 still covers them, because the 7 mask
            // includes it.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable slots are registered, so nothing arrives here.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 8 is index and id 1 is total. Any other id returns false.
        if (8 == variableId) {
            setIndex((Integer) variable);
        } else if (1 == variableId) {
            setTotal((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setTotal(@Nullable Integer total) {
        // There is no equality check, so setting the same total again still marks bit 2 and
        // formats the label again.
        this.total = total;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public final void setIndex(@Nullable Integer index) {
        // Only bit 1 is set, but the 7 mask means the label is rebuilt with the current total as
        // well.
        this.index = index;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Id 8 is the same id that setVariable routes to setIndex.
        notifyPropertyChanged(8);
        requestRebind();
    }

}
