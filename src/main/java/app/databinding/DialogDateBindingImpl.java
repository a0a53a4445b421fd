/*
 * Binds six tappable date-format labels to a DateViewModel. setViewModel or invalidateAll sets a
 * dirty bit and asks for a rebind. executeBindings then takes and clears the bits, reads the six
 * formats and the selected date, and gives each label its text, colour and bold state according to
 * whether it equals the selection. A tap goes from one of the six ClickHandler objects into
 * _internalCallbackOnClick with that handler's source id, which becomes a selectFormat call on
 * whatever view model is current at that moment. The viewModel field is the only shared state;
 * both binding passes and taps read it.
 */
package app.databinding;

import com.evnerio.timestamp.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.util.ColorUtilsKt;
import callback.ClickHandler;
import com.evnerio.timestamp.library.android.widgets.RippleTextView;
import com.evnerio.timestamp.ui.dialogs.date.DateViewModel;
import app.binding.ViewBindings;

/**
 * Dialog of six date-format labels. A label whose text equals the view model's selected date is
 * drawn bold in the highlight colour. Bit 0x1 marks a new view model, 0x2 a full rebind.
 */
public final class DialogDateBindingImpl
    extends DialogDateBinding
    implements ClickHandler.ClickListener {

  /**
   * Starts with every bit set; the constructor's invalidateAll narrows it to 0x2.
   */
  public long dirtyFlags = -1L;

  /**
   * The six labels come from mapped slots 1 to 6 and are cast to RippleTextView, so a layout whose
   * slots hold other view types fails with ClassCastException in the constructor.
   */
  @NonNull
  public final RippleTextView formatOne;

  @NonNull
  public final RippleTextView formatTwo;

  @NonNull
  public final RippleTextView formatThree;

  @NonNull
  public final RippleTextView formatFour;

  @NonNull
  public final RippleTextView formatFive;

  @NonNull
  public final RippleTextView formatSix;

  /**
   * The handlers are built once in the constructor and attached only on a full rebind. The number
   * each one carries is the only thing that decides which format a tap selects.
   */
  @Nullable
  public final ClickHandler formatSixClickListener;

  @Nullable
  public final ClickHandler formatFourClickListener;

  @Nullable
  public final ClickHandler formatTwoClickListener;

  @Nullable
  public final ClickHandler formatFiveClickListener;

  @Nullable
  public final ClickHandler formatThreeClickListener;

  @Nullable
  public final ClickHandler formatOneClickListener;

  public DialogDateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: the root layout at 0 and the six labels at 1 to 6.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, null));
  }

  // The views are mapped once and handed on to this constructor.
  private DialogDateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] uncasted) {
    super(root, bindingComponent);
    ((LinearLayoutCompat) uncasted[0]).setTag(null);
    // The root layout in slot 0 only has its tag cleared; it is not kept in a field.
    this.formatOne = (RippleTextView) uncasted[1];
    // The tags were only needed while mapBindings located the views, so each is cleared once the
    // view is held in a field.
    this.formatOne.setTag(null);
    this.formatTwo = (RippleTextView) uncasted[2];
    this.formatTwo.setTag(null);
    this.formatThree = (RippleTextView) uncasted[3];
    this.formatThree.setTag(null);
    this.formatFour = (RippleTextView) uncasted[4];
    this.formatFour.setTag(null);
    this.formatFive = (RippleTextView) uncasted[5];
    this.formatFive.setTag(null);
    this.formatSix = (RippleTextView) uncasted[6];
    this.formatSix.setTag(null);
    // This stores the binding on the root under R.id.dataBinding, so the binding can later be
    // found from the view.
    root.setTag(R.id.dataBinding, this);
    // Source id N belongs to label N and selects format N-1, e.g. formatOneClickListener has id 1,
    // sits on formatOne and selects format 0.
    this.formatSixClickListener = new ClickHandler(this, 6);
    this.formatFourClickListener = new ClickHandler(this, 4);
    this.formatTwoClickListener = new ClickHandler(this, 2);
    this.formatFiveClickListener = new ClickHandler(this, 5);
    this.formatThreeClickListener = new ClickHandler(this, 3);
    this.formatOneClickListener = new ClickHandler(this, 1);
    // This leaves bit 0x2 pending. The first executeBindings therefore attaches the listeners and
    // fills every label even before any view model is set, and with a null model each label gets
    // null text.
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    // Snapshot and clear under the lock, so a change made during binding sets a bit again and
    // brings another pass.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    // The field is read once into a local, so the whole pass works against one view model even if
    // setViewModel replaces it partway through.
    DateViewModel viewModel = this.viewModel;
    // These defaults cover a null model: null texts, no selection and colour 0. Views are only
    // written inside the 0x3 branches, so on a pass with neither bit set none of these values
    // reach a label.
    String viewModelSelectedDate = null;
    String viewModelItemAtOne = null;
    String viewModelItemAtTwo = null;
    String viewModelItemAtThree = null;
    String viewModelItemAtFour = null;
    String viewModelItemAtFive = null;
    String viewModelItemAtSix = null;
    boolean itemAtOneEqualsViewModelSelectedDate = false;
    boolean itemAtTwoEqualsViewModelSelectedDate = false;
    boolean itemAtThreeEqualsViewModelSelectedDate = false;
    boolean itemAtFourEqualsViewModelSelectedDate = false;
    boolean itemAtFiveEqualsViewModelSelectedDate = false;
    boolean itemAtSixEqualsViewModelSelectedDate = false;
    int formatOneTextColor = 0;
    int formatTwoTextColor = 0;
    int formatThreeTextColor = 0;
    int formatFourTextColor = 0;
    int formatFiveTextColor = 0;
    int formatSixTextColor = 0;

    // A new view model or a full rebind recomputes all six texts, colours and typefaces.
    if ((dirtyFlags & 0x3L) != 0) {
        // With a null view model every text is null and no label is selected.
        if (viewModel != null) {
          viewModelSelectedDate = viewModel.getSelectedDate();
          // Each index goes to the local named for its label. For example, index 2 goes to
          // viewModelItemAtThree, which later fills formatThree.
          viewModelItemAtThree = viewModel.getFormatAt(2);
          viewModelItemAtSix = viewModel.getFormatAt(5);
          viewModelItemAtTwo = viewModel.getFormatAt(1);
          viewModelItemAtFive = viewModel.getFormatAt(4);
          viewModelItemAtOne = viewModel.getFormatAt(0);
          viewModelItemAtFour = viewModel.getFormatAt(3);
        }

        // A null format or a null selected date leaves that label unselected; if two formats equal
        // the selected date, both are highlighted.
        if (viewModelItemAtThree != null) {
          // equals is called on the format rather than the selected date. So if getFormatAt(2) and
          // getSelectedDate() return equal text this is true, and formatThree is later set bold in
          // text_highlight.
          itemAtThreeEqualsViewModelSelectedDate = viewModelItemAtThree.equals(viewModelSelectedDate);
        }
    if((dirtyFlags & 0x3L) != 0) {
        if(itemAtThreeEqualsViewModelSelectedDate) {
                dirtyFlags |= 0x80L;
            } else {
                dirtyFlags |= 0x40L;
            }
    }
        if (viewModelItemAtSix != null) {
          itemAtSixEqualsViewModelSelectedDate = viewModelItemAtSix.equals(viewModelSelectedDate);
        }
    if((dirtyFlags & 0x3L) != 0) {
        if(itemAtSixEqualsViewModelSelectedDate) {
                dirtyFlags |= 0x8L;
            } else {
                dirtyFlags |= 0x4L;
            }
    }
        if (viewModelItemAtTwo != null) {
          itemAtTwoEqualsViewModelSelectedDate = viewModelItemAtTwo.equals(viewModelSelectedDate);
        }
    if((dirtyFlags & 0x3L) != 0) {
        if(itemAtTwoEqualsViewModelSelectedDate) {
                dirtyFlags |= 0x200L;
            } else {
                dirtyFlags |= 0x100L;
            }
    }
        if (viewModelItemAtFive != null) {
          itemAtFiveEqualsViewModelSelectedDate = viewModelItemAtFive.equals(viewModelSelectedDate);
        }
    if((dirtyFlags & 0x3L) != 0) {
        if(itemAtFiveEqualsViewModelSelectedDate) {
                dirtyFlags |= 0x800L;
            } else {
                dirtyFlags |= 0x400L;
            }
    }
        if (viewModelItemAtOne != null) {
          itemAtOneEqualsViewModelSelectedDate = viewModelItemAtOne.equals(viewModelSelectedDate);
        }
    if((dirtyFlags & 0x3L) != 0) {
        if(itemAtOneEqualsViewModelSelectedDate) {
                dirtyFlags |= 0x20L;
            } else {
                dirtyFlags |= 0x10L;
            }
    }
        if (viewModelItemAtFour != null) {
          itemAtFourEqualsViewModelSelectedDate = viewModelItemAtFour.equals(viewModelSelectedDate);
        }
    if((dirtyFlags & 0x3L) != 0) {
        if(itemAtFourEqualsViewModelSelectedDate) {
                dirtyFlags |= 0x2000L;
            } else {
                dirtyFlags |= 0x1000L;
            }
    }

        // Each colour is one of two resource colours, picked by the same flag that sets the bold
        // typeface.
        formatThreeTextColor = itemAtThreeEqualsViewModelSelectedDate ? ViewDataBinding.getColorFromResource(this.formatThree, R.color.text_highlight) : ViewDataBinding.getColorFromResource(this.formatThree, R.color.text_normal);
        // getColorFromResource resolves each colour through that label's own view, so the value
        // follows the resources of the label's context.
        formatSixTextColor = itemAtSixEqualsViewModelSelectedDate ? ViewDataBinding.getColorFromResource(this.formatSix, R.color.text_highlight) : ViewDataBinding.getColorFromResource(this.formatSix, R.color.text_normal);
        formatTwoTextColor = itemAtTwoEqualsViewModelSelectedDate ? ViewDataBinding.getColorFromResource(this.formatTwo, R.color.text_highlight) : ViewDataBinding.getColorFromResource(this.formatTwo, R.color.text_normal);
        formatFiveTextColor = itemAtFiveEqualsViewModelSelectedDate ? ViewDataBinding.getColorFromResource(this.formatFive, R.color.text_highlight) : ViewDataBinding.getColorFromResource(this.formatFive, R.color.text_normal);
        formatOneTextColor = itemAtOneEqualsViewModelSelectedDate ? ViewDataBinding.getColorFromResource(this.formatOne, R.color.text_highlight) : ViewDataBinding.getColorFromResource(this.formatOne, R.color.text_normal);
        formatFourTextColor = itemAtFourEqualsViewModelSelectedDate ? ViewDataBinding.getColorFromResource(this.formatFour, R.color.text_highlight) : ViewDataBinding.getColorFromResource(this.formatFour, R.color.text_normal);
    }
    // Listeners are attached only on a full rebind; they read the view model at click time, so a
    // new view model needs no rewiring.
    if ((dirtyFlags & 0x2L) != 0) {
        // Each handler goes to the label with the same number. Swapping a pair here would make a
        // tap on one label select another label's format.
        ColorUtilsKt.setDebouncedClickListener(this.formatOneClickListener, this.formatOne);
        ColorUtilsKt.setDebouncedClickListener(this.formatTwoClickListener, this.formatTwo);
        ColorUtilsKt.setDebouncedClickListener(this.formatThreeClickListener, this.formatThree);
        ColorUtilsKt.setDebouncedClickListener(this.formatFourClickListener, this.formatFour);
        ColorUtilsKt.setDebouncedClickListener(this.formatFiveClickListener, this.formatFive);
        ColorUtilsKt.setDebouncedClickListener(this.formatSixClickListener, this.formatSix);
    }
    // Label N shows getFormatAt(N-1), from formatOne with index 0 to formatSix with index 5.
    if ((dirtyFlags & 0x3L) != 0) {
        // Typeface, text and colour for a label all come from the same equality result in the same
        // pass, so the three always agree on which label is selected.
        ViewBindings.setBoldTypeface(this.formatOne, itemAtOneEqualsViewModelSelectedDate);
        // TextViewBindingAdapter.setText returns early when the new text equals the current one,
        // so a rebind with unchanged formats does not reset the label text.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.formatOne, viewModelItemAtOne);
        this.formatOne.setTextColor(formatOneTextColor);
        ViewBindings.setBoldTypeface(this.formatTwo, itemAtTwoEqualsViewModelSelectedDate);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.formatTwo, viewModelItemAtTwo);
        this.formatTwo.setTextColor(formatTwoTextColor);
        ViewBindings.setBoldTypeface(this.formatThree, itemAtThreeEqualsViewModelSelectedDate);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.formatThree, viewModelItemAtThree);
        this.formatThree.setTextColor(formatThreeTextColor);
        ViewBindings.setBoldTypeface(this.formatFour, itemAtFourEqualsViewModelSelectedDate);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.formatFour, viewModelItemAtFour);
        this.formatFour.setTextColor(formatFourTextColor);
        ViewBindings.setBoldTypeface(this.formatFive, itemAtFiveEqualsViewModelSelectedDate);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.formatFive, viewModelItemAtFive);
        this.formatFive.setTextColor(formatFiveTextColor);
        ViewBindings.setBoldTypeface(this.formatSix, itemAtSixEqualsViewModelSelectedDate);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.formatSix, viewModelItemAtSix);
        this.formatSix.setTextColor(formatSixTextColor);
    }
  }

  /**
   * Any bit still set counts as a pending binding.
   */
  @Override
  public final boolean hasPendingBindings() {
    // This returns true from construction until the first pass, and again after every setViewModel
    // or invalidateAll until executeBindings clears the bits.
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, since 0x2 already covers every view.
        dirtyFlags = 0x2L;
    }
    // requestRebind schedules executeBindings instead of running it at once, so several
    // invalidations before the next frame collapse into one pass.
    requestRebind();
  }

  /**
   * No observable fields are watched, so field changes never mark this binding dirty.
   */
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Id 9 is the only variable; any other id returns false.
      if (9 == variableId) {
        // The cast accepts null but throws ClassCastException if an object that is not a
        // DateViewModel arrives under id 9.
        this.setViewModel((DateViewModel) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setViewModel(@Nullable DateViewModel ViewModel) {
    // Bit 0x1 rebuilds texts, colours and typefaces but leaves the listeners alone, since they are
    // already attached and read the model at tap time.
    this.viewModel = ViewModel;
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
    // This informs any property-change callbacks registered on this binding that variable 9 has
    // changed.
    notifyPropertyChanged(9);
    requestRebind();
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    // Source ids 1 to 6 select formats 0 to 5; a click while the view model is null is dropped,
    // and unknown ids are ignored.
    switch(sourceId) {
      case 1: {
        DateViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;
        // The flag is true when the model is non-null, so selectFormat is only called when a model
        // is present.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            // For example, tapping formatOne gives source id 1 and calls selectFormat(0). Because
            // this binding observes nothing, the highlight only moves once something sets the view
            // model again or calls invalidateAll.
            viewModel.selectFormat(0);
        }
        break;
      }
      case 2: {
        DateViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.selectFormat(1);
        }
        break;
      }
      case 3: {
        DateViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.selectFormat(2);
        }
        break;
      }
      case 4: {
        DateViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.selectFormat(3);
        }
        break;
      }
      case 5: {
        DateViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.selectFormat(4);
        }
        break;
      }
      case 6: {
        DateViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.selectFormat(5);
        }
        break;
      }
      // A handler added with a new number needs its own case above; otherwise its taps end here
      // and are dropped.
      default:
        break;
    }
  }
}
