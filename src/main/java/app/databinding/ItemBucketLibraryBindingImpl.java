/*
 * Binds one LibraryBucket to a row with a thumbnail, a selection icon, a count and a name, and
 * forwards row clicks to a LibrarySelectionHandler. setVariable stores the bucket (id 2) or
 * handler (id 3), sets a bit and requests a rebind. executeBindings snapshots the bits, reads the
 * bucket once and writes all of its views together. The click listener is attached only on a full
 * rebind, and onClick reads both variables at the moment of the click.
 */
package app.databinding;

import com.evnerio.timestamp.R;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.util.ColorUtilsKt;
import app.model.LibraryBucket;
import callback.ClickHandler;
import com.evnerio.timestamp.library.android.widgets.AlphaConstraintLayout;
import app.selection.LibrarySelectionHandler;

/**
 * Binds one library bucket to a swatch row. Bit 0x1 marks a new view model, 0x2 a new handler and
 * 0x4 a full rebind.
 */
public final class ItemBucketLibraryBindingImpl
    extends ItemBucketLibraryBinding
    implements ClickHandler.ClickListener {

  /**
   * Starts with every bit set; the constructor's invalidateAll narrows it to 0x4.
   */
  public long dirtyFlags = -1L;

  /**
   * Slot 0, the row's root layout; it takes the background color and the click listener.
   */
  @NonNull
  public final AlphaConstraintLayout root;

  /**
   * The single handler, index 1, installed on root during a full rebind.
   */
  @Nullable
  public final ClickHandler clickListener;

  public ItemBucketLibraryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots, 0 to 4; with no id map, every view is found by its layout tag.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
  }

  // The views are mapped once and handed on to this constructor.
  private ItemBucketLibraryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
    // Slots are not passed in index order: slot 4 becomes the title and slot 3 the subtitle.
    super(bindingComponent, root, (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[2], (TextView) bindings[4], (TextView) bindings[3]);
    super.iconLeft.setTag(null);
    super.iconRight.setTag(null);
    super.titleText.setTag(null);
    this.root = (AlphaConstraintLayout) bindings[0];
    this.root.setTag(null);
    super.subtitleText.setTag(null);
    // Stores the binding on the root view under R.id.dataBinding, so it can be found from the
    // view.
    root.setTag(R.id.dataBinding, this);
    this.clickListener = new ClickHandler(this, 1);
    // Last step, after every field is assigned, so the scheduled pass sees a complete binding.
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Snapshot and clear under the lock, so a change made during binding sets a bit again and
      // brings another pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    // Read once, so every view in this pass reflects the same bucket.
    LibraryBucket bucket = this.bucket;
    String bucketName = null;
    Uri bucketFirstMedia = null;
    String textBucketTotalMedia = null;
    boolean bucketSelected = false;
    int rootBackgroundColor = 0;
    int bucketSelectedViewInt0ViewInt8 = 0;

    // A null bucket binds no thumbnail or name, the count "0", a hidden icon and the
    // unselected background.
    if ((dirtyFlags & 0x5L) != 0) {
        int bucketTotalMedia = 0;
        if (bucket != null) {
          bucketFirstMedia = bucket.firstMedia;
          bucketSelected = bucket.selected;
          bucketName = bucket.name;
          bucketTotalMedia = bucket.totalMedia;
        }
    if((dirtyFlags & 0x5L) != 0) {
        if(bucketSelected) {
                dirtyFlags |= 0x10L;
                dirtyFlags |= 0x40L;
            } else {
                dirtyFlags |= 0x8L;
                dirtyFlags |= 0x20L;
            }
    }

        // INVISIBLE keeps the icon's space in the layout when it is not selected.
        bucketSelectedViewInt0ViewInt8 = bucketSelected ? View.VISIBLE : View.INVISIBLE;
        // Example: a selected bucket gives a visible right icon and the bucket_selected_bg
        // background; an unselected one gives an invisible icon on surface_white.
        rootBackgroundColor = ViewDataBinding.getColorFromResource(this.root, bucketSelected ? R.color.bucket_selected_bg : R.color.surface_white);
        // A total of 12 shows as "12".
        textBucketTotalMedia = String.valueOf(bucketTotalMedia);
    }
    if ((dirtyFlags & 0x5L) != 0) {
        // Loads the first media uri into the left icon with the thumbnail_radius dimension as
        // corner radius; a null uri from a null bucket is still passed on.
        ColorUtilsKt.loadWithRadius(this.iconLeft, bucketFirstMedia, this.iconLeft.getResources().getDimension(R.dimen.thumbnail_radius));
        this.iconRight.setVisibility(bucketSelectedViewInt0ViewInt8);
        // Because of the slot order in the constructor, titleText receives the count and
        // subtitleText the name.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, textBucketTotalMedia);
        // A new ColorDrawable is made on every pass that covers the bucket.
        this.root.setBackground(new ColorDrawable(rootBackgroundColor));
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, bucketName);
    }
    // The handler is read at click time, so a new handler (bit 0x2) needs no rebinding.
    if ((dirtyFlags & 0x4L) != 0) {
        ColorUtilsKt.setDebouncedClickListener(this.clickListener, this.root);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 0x4 also passes the 0x5 test, so a full rebind redraws the bucket as well as installing
        // the listener.
        dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Ids 2 and 3 are handled; any other id returns false and changes nothing. A new bucket sets
   * 0x1, which redraws the views but does not reinstall the listener.
   */
  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (2 == variableId) {
        this.bucket = (LibraryBucket) variable;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }
    else if (3 == variableId) {
        // Goes through setHandler, so storing the handler and setting its bit happen in one place.
        this.setHandler((LibrarySelectionHandler) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }

  /**
   * Sets bit 0x2, which no block in executeBindings tests, so the requested pass redraws nothing.
   */
  public final void setHandler(@Nullable LibrarySelectionHandler Handler) {
    this.handler = Handler;
    synchronized(this) {
        dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(3);
    requestRebind();
  }

  /**
   * Called by clickListener; the bucket and handler are read now, not at the time the row was
   * bound.
   */
  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    LibraryBucket bucket = this.bucket;
    LibrarySelectionHandler handler = this.handler;
    boolean handlerJavaLangObjectNull = false;
    handlerJavaLangObjectNull = (handler) != (null);
    // Clicks before a handler is set are dropped; a null bucket is still passed to select.
    if (handlerJavaLangObjectNull) {
        handler.select(bucket);
    }
  }
}
