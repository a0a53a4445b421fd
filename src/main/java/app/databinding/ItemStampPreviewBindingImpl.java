/*
 * Drives a preview row from two StyleStamp entries and an ItemActions handler. The setters and
 * setVariable store a value, OR its bit under the lock and request a rebind; executeBindings swaps
 * the bits out, derives visibility from the two ids and writes only the views whose mask is set.
 * The background and previewImage depend on both ids, while iconOne, iconTwo and the asset depend
 * on secondItem alone. Two ClickHandler instances, attached on the full rebind, route clicks on
 * the root and on the preview to itemActions.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.binding.ViewBindings;
import app.binding.ViewBindings;
import callback.ClickHandler;
import com.evnerio.timestamp.library.android.widgets.AlphaFrameLayout;
import com.evnerio.timestamp.library.android.widgets.AlphaImageView;
import app.model.StyleStamp;
import items.ItemActions;
import com.evnerio.timestamp.R;

/**
 * Binding for a thumbnail item that compares two StyleStamps. Bits: 0x1 is secondItem (variable
 * 2), 0x2 is itemActions (variable 3), 0x4 is firstItem (variable 4), and 0x8 is a full rebind.
 */
public final class ItemStampPreviewBindingImpl extends ItemStampPreviewBinding implements ClickHandler.ClickListener {
    /**
     * Source id 1, attached to rootLayout; its clicks pass secondItem to onItemClick.
     */
    @Nullable
    public final ClickHandler firstClickListener;
    /**
     * Source id 2, attached to previewImage; its clicks call onPreviewClick.
     */
    @Nullable
    public final ClickHandler secondClickListener;

    @NonNull
    public final AlphaFrameLayout rootLayout;
    @NonNull
    public final AppCompatImageView iconOne;
    @NonNull
    public final AppCompatImageView iconTwo;
    @NonNull
    public final AlphaImageView previewImage;
    /**
     * Starts with every bit set, until the constructor's invalidateAll sets it to 8.
     */
    public long mDirtyFlags = -1L;

    /**
     * Maps four view slots, rootLayout, iconOne, iconTwo and previewImage in that order, and
     * passes them to the private constructor.
     */
    public ItemStampPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private ItemStampPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root, bindingComponent);
        this.rootLayout = (AlphaFrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconOne = (AppCompatImageView) bindings[1];
        this.iconOne.setTag(null);
        this.iconTwo = (AppCompatImageView) bindings[2];
        this.iconTwo.setTag(null);
        this.previewImage = (AlphaImageView) bindings[3];
        this.previewImage.setTag(null);
        root.setTag(R.id.dataBinding, this);
        firstClickListener = new ClickHandler(this, 1);
        secondClickListener = new ClickHandler(this, 2);
        // Must follow the handler assignments, because the first pass under bit 0x8 attaches them
        // to rootLayout and previewImage.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assignment replaces any pending bits, but 0x8 lies in both masks 0xd and 0x9, so
            // every view is rewritten anyway, and itemActions is read later at click time.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True even for a lone 0x2 bit, which leads to a pass that changes no view.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Variable 2 is stored inline, using the same flag, notify and requestRebind() steps as the setters
        // below.
        if (2 == variableId) {
            this.secondItem = (StyleStamp) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(2);
            requestRebind();
        }
        else if (3 == variableId) {
            setItemActions((ItemActions) variable);
        }
        else {
            // Ids other than 2, 3 and 4 return false and change nothing.
            if (4 != variableId) {
                return false;
            }
            setItem((StyleStamp) variable);
        }
        return true;
    }
    /**
     * The new actions apply from the next click; the rebind this requests updates no view.
     */
    public final void setItemActions(@Nullable ItemActions itemActions) {
        this.itemActions = itemActions;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }
    /**
     * Stores firstItem under bit 0x4, which rewrites the background and the previewImage
     * visibility but leaves both icons and the asset untouched.
     */
    public final void setItem(@Nullable StyleStamp Item) {
        this.firstItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Takes and clears the flags in one locked step, so a setter called during this pass
            // sets its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StyleStamp secondItem = this.secondItem;
        StyleStamp firstItem = this.firstItem;
        String secondItemSrcAssets = null;
        int firstItemStyleId;
        int iconOneVisibility;
        int iconTwoVisibility;
        boolean differentStyle;
        boolean sameStyle;
        // 0xd covers both items and the full rebind but leaves out 0x2. itemActions is read only
        // at click time, so replacing it needs no redraw.
        if ((dirtyFlags & 0xdL) != 0) {
            // Nonzero when secondItem or everything changed; it gates the asset read and the icon
            // visibility.
            long secondItemDirty = dirtyFlags & 0x9L;
            // srcAssets is read only when the second item changed. The null left otherwise is
            // never applied, because iconTwo loads under the same 0x9 mask.
            if (secondItemDirty != 0 && secondItem != null) {
                secondItemSrcAssets = secondItem.srcAssets;
            }
            int secondItemStyleId;
            if (secondItem != null) {
                secondItemStyleId = secondItem.id;
            } else {
                // Null maps to 0, the same as an unset id, so a null item and an item with id 0
                // render alike.
                secondItemStyleId = 0;
            }
            if (firstItem != null) {
                firstItemStyleId = firstItem.id;
            } else {
                firstItemStyleId = 0;
            }
            if (secondItemDirty != 0) {
                boolean secondItemStyleIdLT1 = secondItemStyleId < 1;
                boolean secondItemStyleIdGT0 = secondItemStyleId > 0;
                if (secondItemDirty != 0) {
                    dirtyFlags |= secondItemStyleIdLT1 ? 0x20L : 0x10L;
                }
                if ((dirtyFlags & 0x9L) != 0) {
                    dirtyFlags |= secondItemStyleIdGT0 ? 0x80L : 0x40L;
                }
                // Exactly one icon shows. A styleId below 1 (a null item counts as 0) shows
                // iconOne, and a positive id shows iconTwo. iconOne hides as INVISIBLE and iconTwo
                // as GONE.
                iconOneVisibility = secondItemStyleIdLT1 ? View.VISIBLE : View.INVISIBLE;
                iconTwoVisibility = secondItemStyleIdGT0 ? View.VISIBLE : View.GONE;
            } else {
                // Reached only when firstItem changed without secondItem or a full rebind; these
                // zeros are never applied, since the icon writes need mask 0x9.
                iconOneVisibility = 0;
                iconTwoVisibility = 0;
            }
            // For example, ids 5 and 3 set differentStyle and bit 0x200, while ids 4 and 4 set
            // sameStyle and bit 0x100.
            differentStyle = firstItemStyleId != secondItemStyleId;
            sameStyle = firstItemStyleId == secondItemStyleId;
            if ((dirtyFlags & 0xdL) != 0) {
                if (differentStyle) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
        } else {
            // Only a lone 0x2 reaches this branch; none of these defaults is written to a view.
            sameStyle = false;
            firstItemStyleId = 0;
            iconOneVisibility = 0;
            iconTwoVisibility = 0;
            differentStyle = false;
        }
        // same style but without a style id
        boolean sameWithoutStyle = (dirtyFlags & 0x100L) != 0 && firstItemStyleId < 1;
        // Same mask as the outer block above, so hidePreview is computed exactly when both ids
        // were derived.
        long selectionDirty = dirtyFlags & 0xdL;
        int previewVisibility;
        if (selectionDirty != 0) {
            // The preview shows only when both items share a positive styleId. For example, 5 and
            // 5 is visible, 5 and 3 is gone, and 0 and 0 is gone, as are two null items. The 0x100
            // bit read above is set only in this pass, and only when the ids are equal.
            boolean hidePreview = differentStyle || sameWithoutStyle;
            if (selectionDirty != 0) {
                dirtyFlags |= hidePreview ? 0x800L : 0x400L;
            }
            previewVisibility = hidePreview ? View.GONE : View.VISIBLE;
        } else {
            previewVisibility = 0;
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The background follows sameStyle, which is also true for two items with id 0 or two
            // nulls.
            ViewBindings.setLayoutBackground(this.rootLayout, sameStyle);
            // GONE rather than INVISIBLE, so a hidden preview gives up its space in the layout.
            this.previewImage.setVisibility(previewVisibility);
        }
        // Only invalidateAll sets 0x8, so the handlers are attached on the first pass and on later
        // full invalidations, never on a plain item change.
        if ((dirtyFlags & 0x8L) != 0) {
            app.binding.util.ColorUtilsKt.setDebouncedClickListener(firstClickListener, this.rootLayout);
            app.binding.util.ColorUtilsKt.setDebouncedClickListener(secondClickListener, this.previewImage);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.iconOne.setVisibility(iconOneVisibility);
            // Runs even when iconTwo ends up GONE; with a null secondItem the asset passed is
            // null.
            ViewBindings.loadAssetImage(secondItemSrcAssets, this.iconTwo);
            this.iconTwo.setVisibility(iconTwoVisibility);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // Ids other than 1 and 2 match no case and do nothing.
        switch (sourceId) {
            case 1: {
                // Passes secondItem as read at click time, which may be null. With no itemActions
                // the click is dropped.
                StyleStamp item = this.secondItem;
                ItemActions itemActions = this.itemActions;
                boolean variable = itemActions != null;
                if (variable) {
                    itemActions.onItemClick(item);
                }
                break;
            }
            // The previewImage click carries no item.
            case 2: {
                ItemActions itemActions = this.itemActions;
                boolean variable = itemActions != null;
                if (variable) {
                    itemActions.onPreviewClick();
                }
                break;
            }
        }
    }
}
