/*
 * Declares the more screen's three option labels and its view-model field. FragmentMoreBindingImpl
 * passes the mapped labels to the constructor and fills viewModel through its setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evnerio.timestamp.library.android.widgets.RippleTextView;
import com.evnerio.timestamp.ui.more.MoreViewModel;

/**
 * Base for the more screen: three option labels and a view model that subclasses store in
 * setViewModel.
 */
public abstract class FragmentMoreBinding extends ViewDataBinding {

  @NonNull
  public final RippleTextView rateButton;

  @NonNull
  public final RippleTextView docsButton;

  @NonNull
  public final RippleTextView shareButton;

  /**
   * Stays null until setViewModel runs, and click handlers read it only when a click happens.
   */
  public MoreViewModel viewModel;

  public FragmentMoreBinding(Object _bindingComponent, View _root, RippleTextView rateButton,
      RippleTextView docsButton, RippleTextView shareButton) {
    // Declares zero observable local fields to the base class.
    super(_bindingComponent, _root, 0);
    this.rateButton = rateButton;
    this.docsButton = docsButton;
    this.shareButton = shareButton;
  }

  /**
   * The implementation stores the model, sets bit 0x1 and requests a rebind.
   */
  public abstract void setViewModel(@Nullable MoreViewModel viewModel);
}
