/*
 * Base binding for the subject dialog that only hands out its recycler view, set once at
 * construction and never replaced.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Exposes the recycler view, which has no bound expressions.
 */
public abstract class DialogSubjectBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  public DialogSubjectBinding(Object _bindingComponent, View _root,
      androidx.recyclerview.widget.RecyclerView recyclerView) {
    // No observed-field slots.
    super(_bindingComponent, _root, 0);
    this.recyclerView = recyclerView;
  }
}
