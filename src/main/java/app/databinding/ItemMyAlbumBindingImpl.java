/*
 * Keeps one album row in step with a MyAlbum item and an AlbumItemListener. Each setter stores its
 * variable, ORs a dirty bit under the object lock and requests a rebind. executeBindings then
 * takes and clears those bits in one locked step and touches only the views whose inputs changed.
 * Item fields decide the thumbnail path, the duration text and its visibility, the container
 * visibility and the badge drawable, while the listener is read only when a click arrives. The
 * constructor must wire the views and both ClickHandler instances before invalidateAll, because
 * the first pass under bit 0x4 attaches those handlers.
 */
package app.databinding;

import com.evnerio.timestamp.R;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.binding.util.ColorUtilsKt;
import listener.AlbumItemListener;
import app.model.MyAlbum;
import callback.ClickHandler;

/**
 * Binds one album entry: the thumbnail, the duration label, the selection container and the
 * selected badge. The dirty bits are listed at the end of the class.
 */
public final class ItemMyAlbumBindingImpl extends ItemMyAlbumBinding implements ClickHandler.ClickListener {
  // we initialize to -1
  public long dirtyFlags = -1;

  /**
   * Handler with source id 1, attached to the icon, so icon clicks reach _internalCallbackOnClick
   * as case 1 and call onItemChecked.
   */
  @Nullable
  public final callback.ClickHandler firstListener;

  /**
   * Source id 2, attached to the container; its clicks become onAlbumClick calls.
   */
  @Nullable
  public final callback.ClickHandler secondListener;

  @NonNull
  public final com.evnerio.timestamp.library.android.widgets.RippleFrameLayout container;

  @NonNull
  public final TextView label;

  @NonNull
  public final com.evnerio.timestamp.library.android.widgets.AlphaImageView icon;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView badge;

  /**
   * The view fields are final, so they are assigned here before the handlers and invalidateAll,
   * both of which need them.
   */
  public ItemMyAlbumBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(root, bindingComponent);
    // Five view slots. Slot 0 is the root, 1 the icon, 2 the label, 3 the container, 4 the badge.
    final Object[] bindings = androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null);
    final androidx.constraintlayout.widget.ConstraintLayout bindingLocalVariable0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    bindingLocalVariable0.setTag(null);
    this.icon = (com.evnerio.timestamp.library.android.widgets.AlphaImageView) bindings[1];
    this.icon.setTag(null);
    this.label = (TextView) bindings[2];
    this.label.setTag(null);
    this.container = (com.evnerio.timestamp.library.android.widgets.RippleFrameLayout) bindings[3];
    this.container.setTag(null);
    this.badge = (androidx.appcompat.widget.AppCompatImageView) bindings[4];
    this.badge.setTag(null);
    // Stores this binding on the root under that tag key.
    root.setTag(R.id.dataBinding, this);
    // listeners
    this.firstListener = new callback.ClickHandler(this, 1);
    this.secondListener = new callback.ClickHandler(this, 2);
    // Must run last: it marks a full rebind with 0x4 and schedules it, and that pass reads the
    // icon, the container and the two handlers assigned above.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so a pending item or listener bit is folded into the full
        // rebind, whose 0x4 falls inside the item mask 0x5 anyway.
        dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      // Any pending bit counts, including a lone 0x2 from a listener change that will update no
      // view.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 2 sets the item and raises 0x1. Id 3 sets the listener. Other ids are not handled.
    if (2 == variableId) {
      this.item = (app.model.MyAlbum) variable;
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(2);
      requestRebind();
    }
    else if (3 == variableId) {
      // Delegates so that this path sets 0x2 and notifies property 3 exactly as a direct
      // setListener call does.
      setListener((AlbumItemListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Stores the listener and marks 0x2; executeBindings touches no view for that bit alone, yet a
   * rebind is still requested.
   */
  public final void setListener(@Nullable AlbumItemListener Listener) {
    this.listener = Listener;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  /**
   * No observed fields, so every change notification is ignored.
   */
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // Copies and clears the flags under the lock, so a setter that runs during this pass sets its
    // bit for the next pass instead of losing it.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String itemPath = null;
    app.model.MyAlbum item = this.item;
    // Zero is View.VISIBLE. The label stays visible unless the duration check below hides it.
    int labelVisibility = 0;
    int containerVisibility;
    Drawable badgeDrawable;
    java.lang.String durationLabel;

    // Mask 0x5 is an item change or a full rebind. A view-model change (0x2) updates no views,
    // because only clicks read it, at click time.
    if ((dirtyFlags & 0x5L) != 0) {
        boolean itemEnableSelect;
        boolean itemSelected;
        long itemDuration;

        // itemPath stays null when item is null, and that null is then passed to loadWithRadius.
        if (item != null) {
            // read item.path
            itemPath = item.path;
            // read item.enableSelect
            itemEnableSelect = item.enableSelect;
            // read item.selected
            itemSelected = item.selected;
            // read item.duration
            itemDuration = item.duration;
        }
        else {
            // With no item the defaults hide the container and the label and show the unselected
            // badge.
            itemDuration = 0L;
            itemEnableSelect = false;
            itemSelected = false;
        }

        if((dirtyFlags & 0x5L) != 0) {
            if(itemEnableSelect) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }
        if((dirtyFlags & 0x5L) != 0) {
            if(itemSelected) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }
        // read (item.enableSelect) ? (View.VISIBLE) : (View.GONE)
        containerVisibility = ((itemEnableSelect) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        // Picks the selected or unselected badge resource from item.selected and resolves it with
        // AppCompatResources against the badge's own context.
        badgeDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.badge.getContext(), itemSelected ? R.drawable.ic_badge_selected : R.drawable.ic_badge_unselected);
        // read item.duration > 0
        boolean hasDuration = itemDuration > 0L;
        // The label text is formatted even when the label will be hidden.
        durationLabel = android.text.format.DateUtils.formatElapsedTime((itemDuration) / 1000L);
        if((dirtyFlags & 0x5L) != 0) {
            if(hasDuration) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
        }
        // Worked cases: a duration of 125000 becomes 125 seconds for the label, which stays
        // visible; 999 truncates to 0 seconds but still counts as positive, so a zero elapsed time
        // is shown; 0 or a negative duration hides the label.
        if (!hasDuration) {
            labelVisibility = android.view.View.GONE;
        }
    }
    else {
        // Placeholders for the case where only 0x2 is set; none of them is applied, since every
        // view write below needs 0x5.
        badgeDrawable = null;
        durationLabel = null;
        containerVisibility = 0;
    }
    // Listeners are set only on a full rebind.
    if ((dirtyFlags & 0x4L) != 0) {
        ColorUtilsKt.setDebouncedClickListener(this.firstListener, this.icon);
        ColorUtilsKt.setDebouncedClickListener(this.secondListener, this.container);
    }
    if ((dirtyFlags & 0x5L) != 0) {
        // The corner radius is read from a dimension resource on every item rebind.
        ColorUtilsKt.loadWithRadius(this.icon, itemPath, this.icon.getResources().getDimension(R.dimen.thumbnail_radius));
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, durationLabel);
        this.label.setVisibility(labelVisibility);
        this.container.setVisibility(containerVisibility);
        this.badge.setImageDrawable(badgeDrawable);
    }
  }

  /**
   * Reads the item and listener at click time. Clicks are ignored while the listener is null,
   * but a null item is passed through. Source 1 calls onItemChecked and 2 calls onAlbumClick.
   */
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // listener != null
    boolean listenerJavaLangObjectNull = false;
    // item
    app.model.MyAlbum item = this.item;
    // listener
    AlbumItemListener listener = this.listener;


        // Source ids match the numbers given to the two ClickHandler instances in the constructor;
        // any other id matches no case and does nothing.
        switch(sourceId) {
            case 1: {

                item = this.item;
                listener = this.listener;

                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.onItemChecked(item);
                }
                break;
            }
            case 2: {

                item = this.item;
                listener = this.listener;

                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.onAlbumClick(item);
                }
                break;
            }
        }
  }
  /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): listener
        flag 2 (0x4L): null
        flag 3 (0x8L): item.enableSelect false
        flag 4 (0x10L): item.enableSelect true
        flag 5 (0x20L): item.selected false
        flag 6 (0x40L): item.selected true
        flag 7 (0x80L): item.duration > 0 false
        flag 8 (0x100L): item.duration > 0 true
    flag mapping end*/
}
