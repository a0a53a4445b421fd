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
  public final RippleTextView optionOne;

  @NonNull
  public final RippleTextView optionTwo;

  @NonNull
  public final RippleTextView optionThree;

  public MoreViewModel viewModel;

  public FragmentMoreBinding(Object _bindingComponent, View _root, RippleTextView optionOne,
      RippleTextView optionTwo, RippleTextView optionThree) {
    // Declares zero observable local fields to the base class.
    super(_bindingComponent, _root, 0);
    this.optionOne = optionOne;
    this.optionTwo = optionTwo;
    this.optionThree = optionThree;
  }

  public abstract void setViewModel(@Nullable MoreViewModel viewModel);
}
