/*
 * Keeps the time dialog's two format choices styled from the view model's format24h flow and turns
 * clicks on them into navigate-up events. Dirty bits set by setViewModel, flow changes and
 * invalidateAll are taken and cleared in executeBindings. That pass re-registers the flow in slot
 * 0, reads its value and gives the two texts opposite bold and colour states. Click listeners are
 * attached only on a full rebind and call back into _internalCallbackOnClick.
 */
package app.databinding;

import com.evnerio.timestamp.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import app.binding.ViewBindings;
import app.binding.util.ColorUtilsKt;
import callback.ClickHandler;
import com.evnerio.timestamp.library.android.widgets.RippleTextView;
import com.evnerio.timestamp.ui.dialogs.time.TimeViewModel;
import app.ads.EventViewModel;

/**
 * Two clickable texts for the time format: titleText sends Format24hSelected(false) and
 * subtitleText sends Format24hSelected(true). Both restyle from the format24h flow.
 */
public final class DialogTimeBindingImpl extends DialogTimeBinding implements ClickHandler.ClickListener {

  /**
   * Dirty bits: 0x1 format24h flow, 0x2 view model replaced, 0x4 full invalidate. The
   * constructor's invalidateAll replaces the initial -1.
   */
  public long mDirtyFlags = -1L;

  /**
   * Source id 2, attached to subtitleText. A click sends format24h true.
   */
  @Nullable
  public final ClickHandler mCallback2;

  /**
   * Source id 1, attached to titleText. A click sends format24h false.
   */
  @Nullable
  public final ClickHandler mCallback1;

  @NonNull
  public final RippleTextView titleText;

  @NonNull
  public final RippleTextView subtitleText;

  public DialogTimeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: the root layout, titleText and subtitleText, in that order.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
  }

  private DialogTimeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes the view first, as the base constructor expects.
    super(root, bindingComponent);
    ((LinearLayoutCompat) bindings[0]).setTag(null);
    this.titleText = (RippleTextView) bindings[1];
    this.titleText.setTag(null);
    this.subtitleText = (RippleTextView) bindings[2];
    this.subtitleText.setTag(null);
    // Lets the binding be looked up from its root view under this key.
    root.setTag(R.id.dataBinding, this);
    this.mCallback1 = new ClickHandler(this, 1);
    this.mCallback2 = new ClickHandler(this, 2);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Clearing inside the lock means flags raised during the pass start another rebind instead
      // of being lost.
      mDirtyFlags = 0L;
    }
    // A snapshot of the field, so a concurrent setViewModel cannot change the model mid-pass.
    TimeViewModel viewModel = this.timeViewModel;
    // Non-zero for any of the three bits. For example, a flow emission sets only 0x1 and still
    // restyles both texts.
    long viewModelDirty = dirtyFlags & 0x7L;
    boolean format24h = false;
    int subtitleTextColor;
    int titleTextColor;
    if (viewModelDirty != 0L) {
      kotlinx.coroutines.flow.StateFlow format24hFlow;
      if (viewModel != null) {
        format24hFlow = viewModel.getFormat24h();
      } else {
        format24hFlow = null;
      }
      // Registering null when there is no view model detaches any flow the previous model
      // supplied.
      ViewDataBindingKtx.updateStateFlowRegistration(this, 0, format24hFlow);
      // A missing view model, flow or value unboxes to false.
      format24h = ViewDataBinding.safeUnbox(format24hFlow != null ? (Boolean) format24hFlow.getValue() : null);
      if (viewModelDirty != 0L) {
        dirtyFlags |= format24h ? 0x40L : 0x20L;
      }
      // The two texts always get opposite resources of the same pair, so they never share a color.
      subtitleTextColor = format24h
          ? ViewDataBinding.getColorFromResource(this.subtitleText, R.color.text_highlight)
          : ViewDataBinding.getColorFromResource(this.subtitleText, R.color.text_normal);
      boolean notFormat24h = !format24h;
      if ((dirtyFlags & 0x7L) != 0L) {
        dirtyFlags |= notFormat24h ? 0x10L : 0x8L;
      }
      titleTextColor = notFormat24h
          ? ViewDataBinding.getColorFromResource(this.titleText, R.color.text_highlight)
          : ViewDataBinding.getColorFromResource(this.titleText, R.color.text_normal);
    } else {
      // Never applied, because the final 0x7 test fails whenever this branch runs.
      subtitleTextColor = 0;
      titleTextColor = 0;
    }
    // Listeners are set once. handleClick reads timeViewModel when clicked, so a new view model
    // needs no re-registration.
    if ((dirtyFlags & 0x4L) != 0L) {
      ColorUtilsKt.setDebouncedClickListener(mCallback1, this.titleText);
      ColorUtilsKt.setDebouncedClickListener(mCallback2, this.subtitleText);
    }
    if ((dirtyFlags & 0x7L) != 0L) {
      // Example: format24h true leaves titleText regular with text_normal and makes subtitleText
      // bold with text_highlight.
      ViewBindings.setBoldTypeface(this.titleText, !format24h);
      this.titleText.setTextColor(titleTextColor);
      ViewBindings.setBoldTypeface(this.subtitleText, format24h);
      this.subtitleText.setTextColor(subtitleTextColor);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    // Any leftover bit, including the initial -1, counts as pending.
    synchronized(this) { return mDirtyFlags != 0L; }
  }

  @Override
  public final void invalidateAll() {
    // Replaces rather than ORs. 0x4 passes every mask the pass tests, so nothing pending is
    // skipped.
    synchronized(this) { mDirtyFlags = 0x4L; }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    // Only slot 0, the format24h flow, is registered.
    if (localFieldId != 0) {
      return false;
    }
    if (fieldId == 0) {
      synchronized(this) {
        // Restyling follows, because 0x1 falls inside the 0x7 mask.
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final boolean setVariable(final int variableId, @Nullable final Object variable) {
    boolean variableSet = true;
    if (9 == variableId) {
      // Null clears the view model and another type fails the cast. Ids other than 9 return false.
      setViewModel((TimeViewModel) variable);
    }
    else { variableSet = false; }
    return variableSet;
  }

  @Override
  public final void setViewModel(@Nullable TimeViewModel viewModel) {
    this.timeViewModel = viewModel;
    // 0x2 falls inside the 0x7 mask, so the flow is re-subscribed on the new model.
    synchronized(this) { mDirtyFlags |= 0x2L; }
    // 9 is the same variable id that setVariable accepts.
    notifyPropertyChanged(9);
    requestRebind();
  }

  @Override
  public final void _internalCallbackOnClick(int sourceViewId, View callbackArg_0) {
    // A null view model drops the click.
    switch (sourceViewId) {
      case 2: {
        final TimeViewModel viewModel1 = timeViewModel;
        if (viewModel1 != null) {
          // subtitleText's click selects the 24-hour format.
          EventViewModel.sendEvent(viewModel1, new TimeViewModel.UiEvent.NavigateUpWithFormat24h(true));
        }
        break;
      }
      case 1: {
        final TimeViewModel viewModel = timeViewModel;
        if (viewModel != null) {
          // titleText's click selects the non-24-hour format.
          EventViewModel.sendEvent(viewModel, new TimeViewModel.UiEvent.NavigateUpWithFormat24h(false));
        }
        break;
      }
    }
  }
}
