/*
 * Binds the main activity layout, which has no variables and no observed fields. The constructor
 * maps four view slots, tags the root with this binding and calls invalidateAll, which sets the
 * single dirty bit and requests a rebind. executeBindings then takes and clears that bit under the
 * lock and sets the root layout's bottom margin to the corner_radius_8 dimension plus the
 * navigation bar height. setVariable and onFieldChange have nothing to track.
 */
package app.databinding;

import com.evnerio.timestamp.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.binding.util.ColorUtilsKt;

/**
 * Binds the host layout. Its only job is the bottom margin for the navigation bar.
 */
public final class ActivityMainBindingImpl extends ActivityMainBinding {
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // The nav host has an id but no expressions. Mapping it to slot 2 lets mapBindings find it.
    sViewsWithIds.put(R.id.navHost, 2);
    sViewsWithIds.put(R.id.bannerHome, 3);
  }
  // we initialize to -1
  public long dirtyFlags = -1;

  public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four slots. Slot 0 is the outer root, 1 the root layout, 2 the nav host, 3 the banner.
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root, Object[] bindings) {
    // The exposed root layout is slot 1, which is nested inside the outer root in slot 0.
    super(bindingComponent, root, (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
      , (android.widget.FrameLayout) bindings[3]);
    final androidx.fragment.app.FragmentContainerView bindingLocalVariable0 = (androidx.fragment.app.FragmentContainerView) bindings[2];
    // mapBindings found the views through their layout tags, and clearing those tags afterwards
    // leaves them unset.
    this.rootLayout.setTag(null);
    final androidx.constraintlayout.widget.ConstraintLayout bindingLocalVariable1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    bindingLocalVariable1.setTag(null);
    // This lets the binding be recovered later from its root view, as DataBindingUtil.getBinding
    // does.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // The only dirty bit is a full rebind.
        dirtyFlags = 0x1L;
    }
    // requestRebind schedules executeBindings rather than running it here, so several
    // invalidations merge into one pass.
    requestRebind();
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
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Because the flags are taken and cleared under the lock, an invalidateAll during the margin
      // update sets the bit again and causes a later pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // The margin is applied once per full rebind, using that dimension.
    if ((dirtyFlags & 0x1L) != 0) {
        ColorUtilsKt.setBottomMarginWithNavBar(this.rootLayout, this.rootLayout.getResources().getDimension(R.dimen.corner_radius_8));
    }
  }
  /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
