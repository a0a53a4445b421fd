/*
 * Holds the delete dialog's confirm button, message text and cancel button, plus its
 * DeleteViewModel, for DialogDeleteBindingImpl to fill in. The subclass maps and casts the views
 * and passes them in, and implements setViewModel to store the model and schedule a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evnerio.timestamp.library.android.widgets.RippleTextView;
import com.evnerio.timestamp.ui.dialogs.delete.DeleteViewModel;

/**
 * Base for the delete dialog: a message with confirm and cancel buttons, and a view model set by
 * subclasses.
 */
public abstract class DialogDeleteBinding extends ViewDataBinding {

  @NonNull
  public final RippleTextView confirmButton;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final RippleTextView cancelButton;

  /**
   * This is written by the subclass's setViewModel and read both during binding and again at click
   * time.
   */
  public DeleteViewModel viewModel;

  public DialogDeleteBinding(Object _bindingComponent, View _root, RippleTextView confirmButton,
      TextView messageText, RippleTextView cancelButton) {
    // Declares two observable local fields, so subclasses track them under local field ids 0 and
    // 1.
    super(_bindingComponent, _root, 2);
    this.confirmButton = confirmButton;
    this.messageText = messageText;
    this.cancelButton = cancelButton;
  }

  public abstract void setViewModel(@Nullable DeleteViewModel viewModel);
}
