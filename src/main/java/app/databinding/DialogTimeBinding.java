/*
 * Base binding for the time-format dialog with one observed slot, used for the format24h flow the
 * implementation registers.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evnerio.timestamp.ui.dialogs.time.TimeViewModel;

public abstract class DialogTimeBinding extends ViewDataBinding {

  /**
   * Subclasses set this in setViewModel and then schedule a rebind.
   */
  public TimeViewModel timeViewModel;

  /**
   * The view comes first, then the binding component, and they are forwarded in the superclass's
   * order.
   */
  public DialogTimeBinding(View root, Object bindingComponent) {
    super(bindingComponent, root, 1);
  }

  public abstract void setViewModel(@Nullable TimeViewModel viewModel);
}
