/*
 * Keeps two tab buttons, two dividers and their clicks in step with HomeViewModel's uiStateFlow.
 * setViewModel, flow changes reported through onFieldChange and invalidateAll each set a dirty bit
 * under the lock and request a rebind. executeBindings later takes those bits, re-registers the
 * flow, reads its current HomeUiState and applies text colors and divider visibility. Click
 * handlers are attached once, on a full rebind, and route back through _internalCallbackOnClick,
 * which starts the matching select coroutine on the view model's scope.
 */
package app.databinding;

import com.evnerio.timestamp.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.binding.ViewBindings;
import callback.ClickHandler;
import com.evnerio.timestamp.ui.home.HomeViewModel;
import app.home2.HomeUiState;
import app.home2.SelectAllStampKt;
import app.home2.SelectFavoriteStampKt;

/**
 * Binds the two tab buttons, their dividers and click handling to HomeViewModel's ui state. Dirty
 * bits: 1 ui-state flow changed, 2 view model replaced, 4 full rebind.
 */
public final class ContentSelectStampBindingImpl extends ContentSelectStampBinding implements ClickHandler.ClickListener {

    /**
     * Values are slots in the bindings array for views reached by id; the array size passed to mapBindings()
     * must exceed the largest slot (7, so 8).
     */
    @Nullable
    public static final SparseIntArray viewIdMap;
    /**
     * Starts all-set; the constructor's invalidateAll() replaces it with 4.
     */
    public long dirtyFlags = -1L;

    /**
     * Held here rather than in the base because only this class binds them. They come from slots 3
     * and 4, and their visibility is driven by isAllStamp.
     */
    @NonNull
    public final View topDivider;
    @NonNull
    public final View bottomDivider;
    /**
     * Both handlers are built once in the constructor and report back to this object with their
     * index, so they stay valid when the view model is replaced.
     */
    @Nullable
    public final ClickHandler firstClickListener;
    @Nullable
    public final ClickHandler secondClickListener;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.btnSpace, 5);
        viewIdMap.put(R.id.ivSelectArrow, 6);
        viewIdMap.put(R.id.recyclerView, 7);
    }

    public ContentSelectStampBindingImpl(@Nullable androidx.databinding.DataBindingComponent component, @NonNull View view) {
        // Slots 0 to 4 are not in viewIdMap, so mapBindings fills them from layout tags, which the
        // constructor then clears with setTag(null).
        this(component, view, ViewDataBinding.mapBindings(component, view, 8, null, viewIdMap));
    }

    private ContentSelectStampBindingImpl(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        // Slot 7, the recyclerView id, becomes list, and slots 1 and 2 become the two buttons. The
        // base stores these before the dividers are read here.
        super(component, view, (androidx.recyclerview.widget.RecyclerView) bindings[7],
                (com.evnerio.timestamp.library.android.widgets.RippleTextView) bindings[1],
                (com.evnerio.timestamp.library.android.widgets.RippleTextView) bindings[2]);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.topDivider = (View) bindings[3];
        this.topDivider.setTag(null);
        this.bottomDivider = (View) bindings[4];
        this.bottomDivider.setTag(null);
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        // The root view keeps this binding under that tag key.
        view.setTag(R.id.dataBinding, this);
        // The second argument is the index onClick switches on: 1 selects all stamps, 2 selects
        // favorites.
        this.firstClickListener = new ClickHandler(this, 1);
        this.secondClickListener = new ClickHandler(this, 2);
        // Runs after both click handlers exist, because the first pass (bit 4) hands them to
        // setDebouncedClickListener.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        // Snapshot and clear under the lock, so bits set while binding stay pending and hasPendingBindings() still
        // reports them.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }

        // Read once into a local so the whole pass uses one view model, even if setViewModel
        // assigns a new one meanwhile.
        HomeViewModel viewModel = this.viewModel;
        int secondColor = 0;
        int firstColor = 0;
        int topDivider = 0;
        int bottomDivider = 0;

        // Mask 7 covers all three bits, so any change, including the full rebind, recomputes the
        // state.
        if ((flags & 7L) != 0L) {
            kotlinx.coroutines.flow.StateFlow viewModelUiStateFlow = null;
            if (viewModel != null) {
                viewModelUiStateFlow = viewModel.uiStateFlow;
            }
            // Re-registered whenever any bit in mask 7 is set. After a view model swap, the new
            // object's flow is the one watched under local id 0, the only id onFieldChange
            // accepts.
            androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelUiStateFlow);
            // Reads the flow's current value directly. Later emissions come back through
            // onFieldChange, set bit 1 and cause another pass.
            HomeUiState uiState = viewModelUiStateFlow != null ? (HomeUiState) viewModelUiStateFlow.getValue() : null;
            // A null view model or a null state counts as not all-stamp.
            boolean isAllStamp = uiState != null && uiState.isAllStamp;
            if ((flags & 7L) != 0L) {
                if (isAllStamp) {
                    flags |= 16L | 64L | 256L | 1024L;
                } else {
                    flags |= 8L | 32L | 128L | 512L;
                }
            }
            // The two color resources swap between the buttons with isAllStamp, so each state
            // gives the buttons opposite resources.
            secondColor = isAllStamp
                    ? ViewDataBinding.getColorFromResource(this.secondButton, R.color.text_dimmed)
                    : ViewDataBinding.getColorFromResource(this.secondButton, R.color.text_normal);
            // Example: isAllStamp true gives firstButton text_normal and secondButton text_dimmed;
            // false swaps them.
            firstColor = isAllStamp
                    ? ViewDataBinding.getColorFromResource(this.firstButton, R.color.text_normal)
                    : ViewDataBinding.getColorFromResource(this.firstButton, R.color.text_dimmed);
            // View visibility codes: 0 VISIBLE, 8 GONE. isAllStamp true shows the top divider and
            // hides the bottom one; false does the reverse, so exactly one divider is visible.
            topDivider = isAllStamp ? 0 : 8;
            bottomDivider = isAllStamp ? 8 : 0;
        }

        if ((flags & 7L) != 0L) {
            this.topDivider.setVisibility(topDivider);
            this.bottomDivider.setVisibility(bottomDivider);
            this.firstButton.setTextColor(firstColor);
            this.secondButton.setTextColor(secondColor);
        }

        // Listeners attach only on a full rebind; onClick reads viewModel at click time, so a new view
        // model needs no rebinding.
        if ((flags & 4L) != 0L) {
            // The handler comes first and the view second. The handler's index later tells
            // _internalCallbackOnClick which action to run.
            app.binding.util.ColorUtilsKt.setDebouncedClickListener(this.firstClickListener, this.firstButton);
            app.binding.util.ColorUtilsKt.setDebouncedClickListener(this.secondClickListener, this.secondButton);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 4 alone passes both the mask-7 and mask-4 checks in
            // executeBindings().
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Field id 0 is the ui-state flow slot registered in executeBindings(); only change type 0 marks it
        // dirty.
        if (localFieldId != 0) {
            return false;
        }
        kotlinx.coroutines.flow.StateFlow unused = (kotlinx.coroutines.flow.StateFlow) observable;
        // Change type 0 sets bit 1, which lies inside mask 7. The next pass therefore recomputes
        // colors and dividers but does not reattach the click listeners.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        // Only variable id 9 is handled.
        if (9 == variableId) {
            // Routes through setViewModel, so the generic path also sets bit 2, notifies id 9 and
            // requests a rebind.
            setViewModel((HomeViewModel) value);
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(@Nullable HomeViewModel viewModel) {
        // Assigned before bit 2 is set, so the pass scheduled by requestRebind finds the new
        // object.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        // Reports the change under variable id 9, the same id setVariable accepts.
        notifyPropertyChanged(9);
        requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int view, View v) {
        // Clicks do nothing while no view model is set.
        if (view == 1) {
            // Copied to a local so the null check and the launch see the same view model.
            HomeViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                // Launches on viewModelScope with an empty context and the default start.
                // selectAllStamp runs as a suspend call tied to that scope and is cancelled with
                // it.
                kotlinx.coroutines.BuildersKt.launch(
                        androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel),
                        kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                        kotlinx.coroutines.CoroutineStart.DEFAULT,
                        (scope, continuation) -> SelectAllStampKt.selectAllStamp(viewModel, continuation)
                );
            }
        } else if (view == 2) {
            HomeViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                // Same shape as index 1 but calls selectFavoriteStamp. Any other index does
                // nothing.
                kotlinx.coroutines.BuildersKt.launch(
                        androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel),
                        kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                        kotlinx.coroutines.CoroutineStart.DEFAULT,
                        (scope, continuation) -> SelectFavoriteStampKt.selectFavoriteStamp(viewModel, continuation)
                );
            }
        }
    }
}
