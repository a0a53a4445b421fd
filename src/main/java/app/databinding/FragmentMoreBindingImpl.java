/*
 * Binds the more screen by attaching debounced click listeners to the close image and the three
 * option labels. Each listener carries a source id, and _internalCallbackOnClick maps that id to a
 * MoreViewModel UI event. The constructor maps six views from the layout, clears their binding
 * tags, registers itself on the root, then calls invalidateAll, which sets the full-rebind bit and
 * requests a pass. executeBindings attaches the listeners on that pass. setViewModel only stores
 * the model and sets bit 0x1, because clicks read the field when they happen. The dirtyFlags field
 * is shared between these paths and is guarded by synchronizing on this.
 */
package app.databinding;

import com.evnerio.timestamp.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ads.EventViewModel;
import app.binding.util.ColorUtilsKt;
import callback.ClickHandler;
import com.evnerio.timestamp.library.android.widgets.RippleImageView;
import com.evnerio.timestamp.library.android.widgets.RippleTextView;
import com.evnerio.timestamp.ui.more.MoreViewModel;

/**
 * Wires click listeners for the image and the three options. Bit 0x1 marks a new view model, 0x2 a
 * full rebind.
 */
public final class FragmentMoreBindingImpl
    extends FragmentMoreBinding
    implements ClickHandler.ClickListener {

  /**
   * Has one entry, filled in the static block below and read by mapBindings in the public
   * constructor.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 5 is found by this view id rather than by a binding tag.
    sViewsWithIds.put(R.id.tvVersion, 5);
  }

  /**
   * Pending work bits, read and written only under synchronized(this); the starting -1 lasts only
   * until the constructor's invalidateAll assigns 0x2.
   */
  public long dirtyFlags = -1L;

  /**
   * Slot 1 of the mapped views; the base class holds only the three labels, so the image is kept
   * here.
   */
  @NonNull
  public final RippleImageView closeButton;

  /**
   * The four handlers are built once in the constructor and attached on a full rebind; each calls
   * back into _internalCallbackOnClick with its own id.
   */
  @Nullable
  public final ClickHandler shareClickListener;

  @Nullable
  public final ClickHandler rateClickListener;

  @Nullable
  public final ClickHandler closeClickListener;

  @Nullable
  public final ClickHandler docsClickListener;

  /**
   * Used to inflate: mapBindings walks root and fills a 6-element array, slots 0 to 5, which the
   * private constructor unpacks.
   */
  public FragmentMoreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  // The views are mapped once and handed on to this constructor.
  private FragmentMoreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
    // Slots are not passed in index order: slot 4 becomes rateButton, slot 2 docsButton and slot 3
    // shareButton.
    super(bindingComponent, root, (RippleTextView) bindings[4], (RippleTextView) bindings[2], (RippleTextView) bindings[3]);
    TextView titleText = (TextView) bindings[5];
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.closeButton = (RippleImageView) bindings[1];
    // Clears the binding tags that mapBindings used to find each view: the image, the three labels
    // and the root ConstraintLayout in slot 0.
    this.closeButton.setTag(null);
    super.rateButton.setTag(null);
    super.docsButton.setTag(null);
    super.shareButton.setTag(null);
    // Stores this binding under R.id.dataBinding on the root so it can be looked up from the view
    // later.
    root.setTag(R.id.dataBinding, this);
    // Each listener carries its view's id in _internalCallbackOnClick: closeButton 1, docsButton
    // 2, shareButton 3 and rateButton 4.
    this.shareClickListener = new ClickHandler(this, 3);
    this.rateClickListener = new ClickHandler(this, 4);
    this.closeClickListener = new ClickHandler(this, 1);
    this.docsClickListener = new ClickHandler(this, 2);
    // Must run after the listeners exist, because the pass it requests attaches them.
    invalidateAll();
  }

  /**
   * With flags holding 0x2 it attaches the four listeners; with 0 or only 0x1 it returns without
   * touching any view.
   */
  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Snapshot and clear under the lock, so a change made during binding sets a bit again and
      // brings another pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    // Only a full rebind wires listeners; the view model is read at click time, so bit 0x1 alone
    // binds nothing.
    if ((dirtyFlags & 0x2L) != 0) {
        // Each view gets the handler whose id matches its case below; for example, closeButton
        // gets closeClickListener with id 1, which sends Close.
        ColorUtilsKt.setDebouncedClickListener(this.closeClickListener, this.closeButton);
        ColorUtilsKt.setDebouncedClickListener(this.rateClickListener, super.rateButton);
        ColorUtilsKt.setDebouncedClickListener(this.docsClickListener, super.docsButton);
        ColorUtilsKt.setDebouncedClickListener(this.shareClickListener, super.shareButton);
    }
  }

  /**
   * True while any bit is set, including from construction until the first executeBindings clears
   * the flags.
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

  /**
   * Assigns 0x2 rather than OR-ing it in, so any pending 0x1 is dropped; executeBindings tests
   * only 0x2, so the pass does the same work.
   */
  @Override
  public final void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  /**
   * No observable fields are registered, since the base passes 0, so false is returned and no
   * rebind follows.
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
        this.setViewModel((MoreViewModel) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }

  /**
   * The model is stored before the flag is set, so any click after this call uses it; the
   * listeners already attached stay as they are.
   */
  @Override
  public final void setViewModel(@Nullable MoreViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
    // Tells property-change listeners that id 9, the same id setVariable accepts, has changed.
    notifyPropertyChanged(9);
    requestRebind();
  }

  /**
   * ClickHandler calls this with the id it was built with; for example, a tap on shareButton
   * arrives as sourceId 3 and sends Share.
   */
  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    // A click while the view model is null sends no event; unknown source ids are ignored.
    // Events OptionOne..OptionFour are Close, OpenDocs, Rate, Share (MoreFragment's order): the top
    // image closes.
    switch(sourceId) {
      case 1: {
        // The field is read once into a local, so the null test and the send use the same model
        // even if setViewModel runs in between.
        MoreViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          EventViewModel.sendEvent( viewModel, MoreViewModel.UiEvent.Close.INSTANCE );
        }
        break;
      }
      case 2: {
        MoreViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          EventViewModel.sendEvent( viewModel, MoreViewModel.UiEvent.OpenDocs.INSTANCE );
        }
        break;
      }
      case 3: {
        MoreViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          EventViewModel.sendEvent( viewModel, MoreViewModel.UiEvent.Share.INSTANCE );
        }
        break;
      }
      case 4: {
        MoreViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          EventViewModel.sendEvent( viewModel, MoreViewModel.UiEvent.Rate.INSTANCE );
        }
        break;
      }
      default:
        break;
    }
  }
}
