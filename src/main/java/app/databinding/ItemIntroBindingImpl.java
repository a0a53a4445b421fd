/*
 * Binds an intro layout with three view slots, mapping slot 1 by tag to imageOne and slot 2 by id
 * to imageTwo. The constructor ends with invalidateAll, so the first executeBindings passes the
 * intro_margin_top dimension to setTopMarginWithStatusBar for imageOne. setVariable and
 * onFieldChange never set a bit, so later passes do nothing unless invalidateAll is called again.
 */
package app.databinding;

import com.evnerio.timestamp.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.util.ColorUtilsKt;

/**
 * Sets the top margin of the first image. Only bit 0x1 is used, and only invalidateAll sets it.
 */
public final class ItemIntroBindingImpl
    extends ItemIntroBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 2, which becomes imageTwo, is found by this view id rather than a tag, so its tag is
    // not cleared.
    sViewsWithIds.put(R.id.ivIntroImage, 2);
  }

  /**
   * All bits are set until the constructor's invalidateAll replaces the value with 0x1.
   */
  public long dirtyFlags = -1L;

  public ItemIntroBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: 0 is the root layout, 1 is imageOne found by tag, and 2 is imageTwo found
    // through sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  // The views are mapped once and handed on to this constructor.
  private ItemIntroBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
    super(bindingComponent, root, (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[2]);
    super.imageOne.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Stores the binding on the root view under R.id.dataBinding, so it can be found from the
    // view.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Taken and cleared under the lock, so an invalidateAll during the pass leaves the bit set
      // for another pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    // The margin is applied only on a full rebind, the sole source of bit 0x1.
    if ((dirtyFlags & 0x1L) != 0) {
        // getDimension returns the dimension resource converted to pixels for the current display.
        ColorUtilsKt.setTopMarginWithStatusBar(super.imageOne, super.imageOne.getResources().getDimension(R.dimen.intro_margin_top));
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
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * No field is observed, so this always declines a rebind.
   */
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    // Every id is reported as set and nothing is stored, so setVariable never marks this binding
    // dirty.
    boolean variableSet = true;
    return variableSet;
  }
}
