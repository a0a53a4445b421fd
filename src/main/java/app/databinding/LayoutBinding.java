package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class LayoutBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public LayoutBinding(Object _bindingComponent, View _root,
      androidx.constraintlayout.widget.ConstraintLayout rootLayout) {
    // No observed-field slots. The root layout is the only view this binding exposes.
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
  }
}
