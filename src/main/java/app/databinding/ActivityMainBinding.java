/*
 * An abstract base for the main activity layout that holds the root ConstraintLayout and the
 * banner FrameLayout. ActivityMainBindingImpl supplies both from its mapped views and then applies
 * the navigation-bar margin to the root.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class ActivityMainBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  @NonNull
  public final android.widget.FrameLayout bannerHome;

  public ActivityMainBinding(Object _bindingComponent, View _root,
      androidx.constraintlayout.widget.ConstraintLayout rootLayout, android.widget.FrameLayout bannerHome) {
    // No observed-field slots. It exposes the root layout and the banner container.
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
    this.bannerHome = bannerHome;
  }
}
