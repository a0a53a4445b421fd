/*
 * Keeps the note dialog's views in step with a NoteViewModel. setViewModel and changes of the
 * observed count flow raise dirty bits, and executeBindings consumes them. It re-registers the
 * flow, formats the title from the current count, reinstalls the text watcher through a shared
 * NoteHolder and, on a full rebind only, attaches the debounced click listeners. Clicks come back
 * through _internalCallbackOnClick, which turns the cancel and save ids into view model events.
 * All flag reads and writes go through the binding's own lock.
 */
package app.databinding;

import com.evnerio.timestamp.R;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBindingKtx;

import app.binding.util.ColorUtilsKt;
import com.evnerio.timestamp.ui.dialogs.note.NoteViewModel;
import app.ads.EventViewModel;
import callback.ClickHandler;

/**
 * Binds the note dialog. The title shows the count flow, a text watcher feeds the view model, and
 * two text buttons send events. The dirty bits are listed at the end of the class.
 */
public final class DialogNoteBindingImpl extends DialogNoteBinding implements ClickHandler.ClickListener {
  /**
   * Created on the first pass that has a non-null view model, then kept afterwards. The text
   * watcher forwards edits through it.
   */
  public DialogNoteBindingImpl.NoteHolder viewModelHolder;

  // we initialize to -1
  public long dirtyFlags = -1;

  /**
   * Source id 2 in _internalCallbackOnClick, so a click sends the note.
   */
  @Nullable
  public final callback.ClickHandler saveClickListener;

  /**
   * Source id 1, so a click sends Back.
   */
  @Nullable
  public final callback.ClickHandler cancelClickListener;

  @NonNull
  public final com.evnerio.timestamp.library.android.widgets.AlphaTextView cancelButton;

  @NonNull
  public final com.evnerio.timestamp.library.android.widgets.AlphaTextView saveButton;

  @NonNull
  public final TextView titleView;

  public DialogNoteBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Five view slots. Slot 0 is the outer layout; slots 1 to 4 are the title, edit text, left
    // text and right text.
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
  }

  private DialogNoteBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root, Object[] bindings) {
    super(bindingComponent, root, (androidx.appcompat.widget.AppCompatEditText) bindings[2]
      );
    this.editText.setTag(null);
    // The outer layout only has its tag cleared, and no field keeps it.
    final androidx.appcompat.widget.LinearLayoutCompat bindingLocalVariable0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
    bindingLocalVariable0.setTag(null);
    this.titleView = (TextView) bindings[1];
    this.titleView.setTag(null);
    this.cancelButton = (com.evnerio.timestamp.library.android.widgets.AlphaTextView) bindings[3];
    this.cancelButton.setTag(null);
    this.saveButton = (com.evnerio.timestamp.library.android.widgets.AlphaTextView) bindings[4];
    this.saveButton.setTag(null);
    // Stores this binding on the root under that tag key, so the binding can be found again from
    // the view.
    root.setTag(R.id.dataBinding, this);
    // listeners
    this.saveClickListener = new callback.ClickHandler(this, 2);
    this.cancelClickListener = new callback.ClickHandler(this, 1);
    // Replaces the initial -1 with the full-rebind bit only, and schedules the first binding pass.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Assigns instead of ORing. Because 0x4 passes every mask executeBindings tests, pending
        // 0x1 or 0x2 work is still done.
        dirtyFlags = 0x4L;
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
    boolean variableSet = true;
    // Variable id 9 is the view model. Any other id is reported as not handled.
    if (9 == variableId) {
      // The cast throws ClassCastException for an object that is not a NoteViewModel. Null passes
      // through and clears the view model.
      setViewModel((com.evnerio.timestamp.ui.dialogs.note.NoteViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setViewModel(@Nullable com.evnerio.timestamp.ui.dialogs.note.NoteViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    // Raises the dirty bit before requesting the rebind, so the next pass sees the new view model.
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 is the count flow registered in executeBindings. Other slots are ignored.
        return onChangeCountTitle((kotlinx.coroutines.flow.StateFlow) object, fieldId);
    }
    return false;
  }
  private boolean onChangeCountTitle(kotlinx.coroutines.flow.StateFlow CountTitle, int fieldId) {
    // Only fieldId 0 marks the title dirty. Other field ids leave the flags alone and return
    // false.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    // The local shadows the field, so the rest of the pass works on a fixed snapshot of the bits.
    long dirtyFlags = 0;
    // Take the flags and clear them under the same lock. A change raised during binding then
    // starts a new pass instead of being lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Left null when no bit in 0x7 is set. setText below then never runs, so the null is never
    // applied.
    java.lang.String titleText = null;
    com.evnerio.timestamp.ui.dialogs.note.NoteViewModel viewModel = this.viewModel;
    // Stays null when the view model is null, so the watcher installed below gets no on-change
    // callback and edits are not forwarded.
    DialogNoteBindingImpl.NoteHolder viewModelNoteHolder = null;

    // Mask 0x7 covers the count flow, the view model and the full rebind. For example, a count
    // change sets only 0x1, which refreshes the title but skips the 0x6 watcher block.
    if ((dirtyFlags & 0x7L) != 0) {
        kotlinx.coroutines.flow.StateFlow viewModelCount = null;
        java.lang.Integer countTitleGet = null;

        if (viewModel != null) {
            // read viewModel.countFlow
            viewModelCount = viewModel.getCountFlow();
        }

        // Re-registers slot 0 on every pass, so a replaced or null view model stops the old flow
        // from driving this binding.
        ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelCount);

        if (viewModelCount != null) {
            // read viewModel.countFlow.getValue()
            countTitleGet = (java.lang.Integer) viewModelCount.getValue();
        }

        // This also runs with no view model, so the format argument can be null.
        titleText = titleView.getResources().getString(R.string.note_title_count, countTitleGet);
        // Only a view model change or a full rebind touches the holder. For example, setViewModel
        // raises 0x2, and 0x2 & 0x6 is non-zero, so the holder is pointed at the new model; a
        // count change (0x1) leaves it alone.
        if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
            // One holder is reused for the binding's lifetime. Only its view model field changes.
            viewModelNoteHolder = this.viewModelHolder;

            if (viewModelNoteHolder == null) {
                viewModelNoteHolder = new DialogNoteBindingImpl.NoteHolder();
                this.viewModelHolder = viewModelNoteHolder;
            }
            // The same holder object is reused, so any watcher still holding it also forwards to
            // the new model.
            viewModelNoteHolder.viewModel = viewModel;
        }
    }
    // Reinstalling replaces the previous watcher on the edit text rather than stacking a second
    // one.
    if ((dirtyFlags & 0x6L) != 0) {
        // The before and after callbacks and the attribute-changed listener are passed as null, so
        // only on-text-changed is wired.
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText, null, viewModelNoteHolder, null, null);
    }
    if ((dirtyFlags & 0x7L) != 0) {
        // Runs for any of the three bits, so a count change (0x1) updates only the title and
        // leaves the watcher and listeners untouched.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, titleText);
    }
    // Click listeners are set only on a full rebind, because they never depend on the view model.
    if ((dirtyFlags & 0x4L) != 0) {
        ColorUtilsKt.setDebouncedClickListener(this.cancelClickListener, this.cancelButton);
        ColorUtilsKt.setDebouncedClickListener(this.saveClickListener, this.saveButton);
    }
  }

  /**
   * Reads the view model at click time. A click while it is null does nothing. Source 1 sends
   * Back; source 2 sends the note's current value with NavigateUpWithNote.
   */
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;
    // viewModel
    com.evnerio.timestamp.ui.dialogs.note.NoteViewModel viewModel = null;
    // viewModel.noteFlow.getValue()
    String viewModelNoteFlow = null;

        // Ids other than 1 and 2 fall through the switch and do nothing.
        switch(sourceId) {
            case 1: {

                viewModel = this.viewModel;

                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.getClass();
                    EventViewModel.sendEvent(viewModel, com.evnerio.timestamp.ui.dialogs.note.NoteViewModel.Event.Back.INSTANCE);
                }
                break;
            }
            case 2: {

                viewModel = this.viewModel;

                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // read viewModel.noteFlow.getValue()
                    viewModelNoteFlow = (String) viewModel.getNoteFlow().getValue();

                    EventViewModel.sendEvent(viewModel, new com.evnerio.timestamp.ui.dialogs.note.NoteViewModel.Event.NavigateUpWithNote(viewModelNoteFlow));
                }
                break;
            }
        }
  }

  /**
   * Handed to each new text watcher. It carries whichever view model was current when the watcher
   * was built.
   */
  public static final class NoteHolder implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged {
    /**
     * Written only by executeBindings, which assigns it only a non-null view model.
     */
    public com.evnerio.timestamp.ui.dialogs.note.NoteViewModel viewModel;

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
      // Forwards the four watcher arguments unchanged.
      this.viewModel.onTextChanged(s, start, before, count);
    }
  }
  /* flag mapping
        flag 0 (0x1L): viewModel.countFlow
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
