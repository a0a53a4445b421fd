/*
 * An abstract home-screen binding that holds the mapped image and text views along with the
 * HomeViewModel they bind to. ContentBottomCameraBindingImpl supplies setViewModel and all of the
 * update logic, reading the viewModel field both when binding and when a click arrives.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnerio.timestamp.library.android.widgets.RippleImageView;
import com.evnerio.timestamp.ui.home.HomeViewModel;

/**
 * Binding for the home screen. It exposes one image and three text views, and holds the view model
 * they bind to.
 */
public abstract class ContentBottomCameraBinding extends androidx.databinding.ViewDataBinding {
  /**
   * The implementation reads this directly in executeBindings and in its click handler. Assign it
   * through setViewModel so that the view-model dirty bit gets marked and a rebind is requested.
   */
  public HomeViewModel viewModel;

  @NonNull
  public final RippleImageView imageView;

  @NonNull
  public final com.evnerio.timestamp.library.android.widgets.RippleTextView firstText;

  @NonNull
  public final com.evnerio.timestamp.library.android.widgets.RippleTextView secondText;

  @NonNull
  public final com.evnerio.timestamp.library.android.widgets.RippleTextView thirdText;

  public ContentBottomCameraBinding(Object _bindingComponent, View _root,
      RippleImageView imageView,
      com.evnerio.timestamp.library.android.widgets.RippleTextView firstText,
      com.evnerio.timestamp.library.android.widgets.RippleTextView secondText,
      com.evnerio.timestamp.library.android.widgets.RippleTextView thirdText) {
    // Three observed-field slots, so the implementation can watch up to three view-model flows at
    // once.
    super(_bindingComponent, _root, 3);
    this.imageView = imageView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  public abstract void setViewModel(@Nullable HomeViewModel viewModel);
}
