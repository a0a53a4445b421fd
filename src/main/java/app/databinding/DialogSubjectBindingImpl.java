/*
 * Wires up the subject dialog's binding with nothing to compute. mapBindings finds the root and
 * the recycler view, the constructor tags the root and schedules one pass, and that pass only
 * clears the dirty flag. Variables are reported as set and field changes are ignored, without
 * touching the views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.evnerio.timestamp.R;

/**
 * No binding expressions. It only maps the recycler view by id.
 */
public final class DialogSubjectBindingImpl extends DialogSubjectBinding {
  /**
   * Maps view ids to binding-array slots for views that mapBindings finds by id rather than by
   * tag.
   */
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // The recycler view has an id but no expressions. Slot 1 lets mapBindings find it.
    sViewsWithIds.put(R.id.recyclerView, 1);
  }
  // we initialize to -1
  public long dirtyFlags = -1;

  public DialogSubjectBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Two slots. Slot 0 is the root layout and 1 the recycler view.
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private DialogSubjectBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root, Object[] bindings) {
    super(bindingComponent, root, (androidx.recyclerview.widget.RecyclerView) bindings[1]
      );
    // Only its tag is cleared; the layout is not kept.
    final androidx.appcompat.widget.LinearLayoutCompat bindingLocalVariable1 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
    bindingLocalVariable1.setTag(null);
    // Stores this binding on the root under that tag key.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // The single bit stands for a full rebind. Any non-zero value keeps hasPendingBindings
        // true until executeBindings runs.
        dirtyFlags = 0x1L;
    }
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
    // Reports every variable id as set, yet stores nothing.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No slots are registered, so there is never a field change to react to.
    return false;
  }

  @Override
  public final void executeBindings() {
    // Nothing to bind. Clearing the flags is enough to make hasPendingBindings return false after
    // the first pass.
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
  /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
