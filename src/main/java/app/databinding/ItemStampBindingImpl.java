/*
 * Drives one row from two StyleStamp entries and an ItemActions handler. Setters store firstItem,
 * secondItem or itemActions, OR a bit and request a rebind; executeBindings swaps the bits out
 * under the lock, derives visibility from the two ids and writes only the views whose mask is set.
 * The root background and mboundView3 depend on both ids, while mboundView1, mboundView2 and the
 * asset image depend on secondItem alone. Clicks on the root and on mboundView3 go through two
 * ClickHandler instances to itemActions.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.util.ColorUtilsKt;
import app.binding.ViewBindings;
import callback.ClickHandler;
import items.ItemActions;
import app.model.StyleStamp;

import com.evnerio.timestamp.R;
import com.evnerio.timestamp.library.android.widgets.AlphaFrameLayout;
import com.evnerio.timestamp.library.android.widgets.AlphaImageView;

/**
 * Dirty bits: 1 is secondItem, 2 is the item actions, 4 is firstItem, 8 is a full invalidation.
 * Mask 13 means either item or everything changed; mask 9 means secondItem or everything. Bit 2
 * alone updates no view, because the actions are read only on click.
 */
public final class ItemStampBindingImpl extends ItemStampBinding implements ClickHandler.ClickListener {

    /**
     * Source id 1, attached to mboundView0; its clicks pass secondItem to onItemClick.
     */
    @Nullable
    public final ClickHandler mCallback1;
    /**
     * Source id 2, attached to mboundView3; its clicks call onActionClick with no item.
     */
    @Nullable
    public final ClickHandler mCallback2;
    /**
     * Starts with every bit set, until the constructor's invalidateAll replaces it with 8.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final AlphaFrameLayout mboundView0;
    @NonNull
    public final AppCompatImageView mboundView1;
    @NonNull
    public final AppCompatImageView mboundView2;
    @NonNull
    public final AlphaImageView mboundView3;

    /**
     * Maps four view slots, 0 to 3, from the root and hands the array to the private constructor
     * so that the final view fields can be assigned from it.
     */
    public ItemStampBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, null));
    }

    private ItemStampBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] objs) {
        super(view, bindingComponent);
        
        this.mboundView0 = (AlphaFrameLayout) objs[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (AppCompatImageView) objs[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (AppCompatImageView) objs[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (AlphaImageView) objs[3];
        this.mboundView3.setTag(null);
        view.setTag(R.id.dataBinding, this);

        this.mCallback1 = new ClickHandler(this, 1);
        this.mCallback2 = new ClickHandler(this, 2);
        // Sets bit 8 so that the first pass wires both click listeners.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long j;
        // Copies and clears the flags atomically, so a setter running during this pass leaves its
        // bit for the next pass.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        StyleStamp secondItem = this.secondItem;
        StyleStamp firstItem = this.firstItem;

        int visibilityFirst = 0;
        int visibilitySecond = 0;
        String imageAsset = null;
        boolean isEmptyPosition = false;
        boolean isOutOfBounds = false;
        int firstId = 0;
        int secondId = 0;

        // With only bit 4 set, this block still reads both ids, since mboundView3 compares them,
        // but the secondItem-only branches under mask 9 are skipped.
        if ((j & 13L) != 0L) {
            if ((j & 9L) != 0L && secondItem != null) {
                imageAsset = secondItem.srcAssets;
            }

            if (secondItem != null) {
                StyleStamp sStamp = secondItem;
                secondId = sStamp.id;
            }

            if (firstItem != null) {
                StyleStamp fStamp = firstItem;
                firstId = fStamp.id;
            }

            // The second item's id drives the two image slots. An id below 1 shows
            // mboundView1 and makes mboundView2 GONE. An id above 0 makes mboundView1 INVISIBLE,
            // keeping its space, and shows mboundView2. A null second item counts as 0.
            if ((j & 9L) != 0L) {
                boolean isSecondEmpty = secondId < 1;
                if ((j & 9L) != 0L) {
                    j |= isSecondEmpty ? 32L : 16L;
                }
                isEmptyPosition = isSecondEmpty;
            }
            if ((j & 9L) != 0L) {
                boolean isSecondOutOfBounds = secondId > 0;
                if ((j & 9L) != 0L) {
                    j |= isSecondOutOfBounds ? 128L : 64L;
                }
                isOutOfBounds = isSecondOutOfBounds;
            }

            // 0 is VISIBLE, 8 GONE and 4 INVISIBLE. When mask 9 is clear, both flags keep their
            // false defaults and give 8 and 4, but those values are never applied because the
            // writes below also need mask 9.
            visibilitySecond = isOutOfBounds ? 0 : 8;
            visibilityFirst = isEmptyPosition ? 0 : 4;
        }

        boolean isFirstEmpty = false;
        boolean isIdDifferent = false;
        boolean isIdSame = false;

        if ((j & 13L) != 0L) {
            // Null items give id 0, so two null items compare equal here: isIdSame turns on the
            // matched background while hideEdit still hides mboundView3.
            isIdDifferent = firstId != secondId;
            isIdSame = firstId == secondId;
            if ((j & 13L) != 0L) {
                j |= isIdDifferent ? 512L : 256L;
            }
        }

        // Bit 256 marks equal ids. firstId < 1 is evaluated only then, because differing
        // ids already force hideEdit.
        if ((j & 256L) != 0L) {
            isFirstEmpty = firstId < 1;
        }
        boolean hideEdit = false;
        if ((j & 13L) != 0L) {
            // mboundView3 shows only when both ids match and are at least 1. For example, 2 and
            // 2 shows it, while 0 and 0, or 1 and 3, hide it.
            hideEdit = isIdDifferent || isFirstEmpty;
            if ((j & 13L) != 0L) {
                j |= hideEdit ? 2048L : 1024L;
            }
        }

        if ((j & 13L) != 0L) {
            // Ids 2 and 2 give the matched background and a visible mboundView3; ids 1 and 3 give
            // neither.
            ViewBindings.setLayoutBackground(this.mboundView0, isIdSame);
            this.mboundView3.setVisibility(hideEdit ? 8 : 0);
        }
        // Only invalidateAll sets bit 8, so the handlers are attached on the first pass and again
        // only on later full invalidations.
        if ((j & 8L) != 0L) {
            ColorUtilsKt.setDebouncedClickListener(this.mCallback1, this.mboundView0);
            ColorUtilsKt.setDebouncedClickListener(this.mCallback2, this.mboundView3);
        }
        // Visibility and the asset are applied only when the second item or everything changed. A
        // firstItem change alone leaves them as they were.
        if ((j & 9L) != 0L) {
            this.mboundView1.setVisibility(visibilityFirst);
            // The asset is loaded even when secondId is 0 and mboundView2 is GONE; a null
            // secondItem passes a null asset.
            ViewBindings.loadAssetImage(imageAsset, this.mboundView2);
            this.mboundView2.setVisibility(visibilitySecond);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // A lone bit 2 still reports pending work, though executeBindings would change no view for
        // it.
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning 8 rather than ORing drops pending item bits, but masks 13 and 9 both
            // include 8, so those updates still run.
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        // Variable ids: 2 is secondItem, 3 is the item actions, 4 is firstItem. Any other id is
        // rejected with false.
        if (2 == variableId) {
            this.secondItem = (StyleStamp) value;
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            notifyPropertyChanged(2);
            requestRebind();
        } else if (3 == variableId) {
            setItemActions((ItemActions) value);
        } else if (4 == variableId) {
            setItem((StyleStamp) value);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Marks bit 2 and requests a rebind; the new actions take effect on the next click whether or
     * not that rebind has run.
     */
    public final void setItemActions(@Nullable ItemActions itemActions) {
        this.itemActions = itemActions;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    /**
     * Assigns firstItem and marks bit 4, which refreshes the background and mboundView3 but not
     * the two image slots.
     */
    public final void setItem(@Nullable StyleStamp item) {
        this.firstItem = item;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int i, View view) {
        if (i == 1) {
            // Passes secondItem even when it is null. Nothing happens when no item actions are
            // set.
            StyleStamp secondItem = this.secondItem;
            ItemActions itemActions = this.itemActions;
            if (itemActions != null) {
                itemActions.onItemClick(secondItem);
            }
        } else if (i == 2) {
            ItemActions itemActions = this.itemActions;
            if (itemActions != null) {
                itemActions.onActionClick();
            }
        }
    }
}
