package app.databinding;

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

  @NonNull
  public final RippleTextView weekdayOne;

  @NonNull
  public final RippleTextView weekdayTwo;

  @NonNull
  public final RippleTextView weekdayThree;

  @NonNull
  public final RippleTextView weekdayFour;

  @NonNull
  public final RippleTextView weekdayFive;

  @NonNull
  public final RippleTextView weekdaySix;

  @Nullable
  public final ClickHandler clickListenerOne;

  @Nullable
  public final ClickHandler clickListenerTwo;

  @Nullable
  public final ClickHandler clickListenerThree;

  @Nullable
  public final ClickHandler clickListenerFour;

  @Nullable
  public final ClickHandler clickListenerFive;

  @Nullable
  public final ClickHandler clickListenerSix;

  public DialogDateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: the root layout at 0 and the six labels at 1 to 6.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, null));
  }

  // The views are mapped once and handed on to this constructor.
  private DialogDateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] uncasted) {
    super(root, bindingComponent);
    ((LinearLayoutCompat) uncasted[0]).setTag(null);
    // The root layout in slot 0 only has its tag cleared; it is not kept in a field.
    this.weekdayOne = (RippleTextView) uncasted[1];
    this.weekdayOne.setTag(null);
    this.weekdayTwo = (RippleTextView) uncasted[2];
    this.weekdayTwo.setTag(null);
    this.weekdayThree = (RippleTextView) uncasted[3];
    this.weekdayThree.setTag(null);
    this.weekdayFour = (RippleTextView) uncasted[4];
    this.weekdayFour.setTag(null);
    this.weekdayFive = (RippleTextView) uncasted[5];
    this.weekdayFive.setTag(null);
    this.weekdaySix = (RippleTextView) uncasted[6];
    this.weekdaySix.setTag(null);
    root.setTag(2131362070, this);
    // Field names do not follow the labels: source id N belongs to label N and selects format N-1,
    // e.g. clickListenerSix has id 1, sits on weekdayOne and selects format 0.
    this.clickListenerOne = new ClickHandler(this, 6);
    this.clickListenerTwo = new ClickHandler(this, 4);
    this.clickListenerThree = new ClickHandler(this, 2);
    this.clickListenerFour = new ClickHandler(this, 5);
    this.clickListenerFive = new ClickHandler(this, 3);
    this.clickListenerSix = new ClickHandler(this, 1);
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
    DateViewModel viewModel = this.viewModel;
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
    int weekdayOneTextColor = 0;
    int weekdayTwoTextColor = 0;
    int weekdayThreeTextColor = 0;
    int weekdayFourTextColor = 0;
    int weekdayFiveTextColor = 0;
    int weekdaySixTextColor = 0;

    // A new view model or a full rebind recomputes all six texts, colours and typefaces.
    if ((dirtyFlags & 0x3L) != 0) {
        // With a null view model every text is null and no label is selected.
        if (viewModel != null) {
          viewModelSelectedDate = viewModel.getSelectedDate();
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
        weekdayThreeTextColor = itemAtThreeEqualsViewModelSelectedDate ? ViewDataBinding.getColorFromResource(this.weekdayThree, 2131099675) : ViewDataBinding.getColorFromResource(this.weekdayThree, 2131100389);
        weekdaySixTextColor = itemAtSixEqualsViewModelSelectedDate ? ViewDataBinding.getColorFromResource(this.weekdaySix, 2131099675) : ViewDataBinding.getColorFromResource(this.weekdaySix, 2131100389);
        weekdayTwoTextColor = itemAtTwoEqualsViewModelSelectedDate ? ViewDataBinding.getColorFromResource(this.weekdayTwo, 2131099675) : ViewDataBinding.getColorFromResource(this.weekdayTwo, 2131100389);
        weekdayFiveTextColor = itemAtFiveEqualsViewModelSelectedDate ? ViewDataBinding.getColorFromResource(this.weekdayFive, 2131099675) : ViewDataBinding.getColorFromResource(this.weekdayFive, 2131100389);
        weekdayOneTextColor = itemAtOneEqualsViewModelSelectedDate ? ViewDataBinding.getColorFromResource(this.weekdayOne, 2131099675) : ViewDataBinding.getColorFromResource(this.weekdayOne, 2131100389);
        weekdayFourTextColor = itemAtFourEqualsViewModelSelectedDate ? ViewDataBinding.getColorFromResource(this.weekdayFour, 2131099675) : ViewDataBinding.getColorFromResource(this.weekdayFour, 2131100389);
    }
    // Listeners are attached only on a full rebind; they read the view model at click time, so a
    // new view model needs no rewiring.
    if ((dirtyFlags & 0x2L) != 0) {
        ColorUtilsKt.setDebouncedClickListener(this.clickListenerSix, this.weekdayOne);
        ColorUtilsKt.setDebouncedClickListener(this.clickListenerThree, this.weekdayTwo);
        ColorUtilsKt.setDebouncedClickListener(this.clickListenerFive, this.weekdayThree);
        ColorUtilsKt.setDebouncedClickListener(this.clickListenerTwo, this.weekdayFour);
        ColorUtilsKt.setDebouncedClickListener(this.clickListenerFour, this.weekdayFive);
        ColorUtilsKt.setDebouncedClickListener(this.clickListenerOne, this.weekdaySix);
    }
    // Label N shows getFormatAt(N-1), from weekdayOne with index 0 to weekdaySix with index 5.
    if ((dirtyFlags & 0x3L) != 0) {
        ViewBindings.setBoldTypeface(this.weekdayOne, itemAtOneEqualsViewModelSelectedDate);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.weekdayOne, viewModelItemAtOne);
        this.weekdayOne.setTextColor(weekdayOneTextColor);
        ViewBindings.setBoldTypeface(this.weekdayTwo, itemAtTwoEqualsViewModelSelectedDate);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.weekdayTwo, viewModelItemAtTwo);
        this.weekdayTwo.setTextColor(weekdayTwoTextColor);
        ViewBindings.setBoldTypeface(this.weekdayThree, itemAtThreeEqualsViewModelSelectedDate);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.weekdayThree, viewModelItemAtThree);
        this.weekdayThree.setTextColor(weekdayThreeTextColor);
        ViewBindings.setBoldTypeface(this.weekdayFour, itemAtFourEqualsViewModelSelectedDate);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.weekdayFour, viewModelItemAtFour);
        this.weekdayFour.setTextColor(weekdayFourTextColor);
        ViewBindings.setBoldTypeface(this.weekdayFive, itemAtFiveEqualsViewModelSelectedDate);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.weekdayFive, viewModelItemAtFive);
        this.weekdayFive.setTextColor(weekdayFiveTextColor);
        ViewBindings.setBoldTypeface(this.weekdaySix, itemAtSixEqualsViewModelSelectedDate);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.weekdaySix, viewModelItemAtSix);
        this.weekdaySix.setTextColor(weekdaySixTextColor);
    }
  }

  /**
   * Any bit still set counts as a pending binding.
   */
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
  public final void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, since 0x2 already covers every view.
        dirtyFlags = 0x2L;
    }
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
        this.setViewModel((DateViewModel) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setViewModel(@Nullable DateViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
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
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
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
      default:
        break;
    }
  }
}
