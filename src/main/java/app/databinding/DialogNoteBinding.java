/*
 * Declares the note dialog's binding base. The edit text is fixed at construction, while the view
 * model sits in a mutable public field that setViewModel implementations assign before scheduling
 * a rebind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnerio.timestamp.ui.dialogs.note.NoteViewModel;

/**
 * Binding for the note dialog. It exposes the edit text and holds the view model that the
 * implementation binds to it.
 */
public abstract class DialogNoteBinding extends androidx.databinding.ViewDataBinding {
  /**
   * May be null. Both the binding pass and click handling check for that before using it.
   */
  public NoteViewModel viewModel;

  @NonNull
  public final androidx.appcompat.widget.AppCompatEditText editText;

  public DialogNoteBinding(Object _bindingComponent, View _root,
      androidx.appcompat.widget.AppCompatEditText editText) {
    // One observed-field slot. It matches the single flow the implementation registers at slot 0.
    super(_bindingComponent, _root, 1);
    this.editText = editText;
  }

  public abstract void setViewModel(@Nullable NoteViewModel viewModel);
}
