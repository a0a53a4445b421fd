package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.binding.ViewBindings;
import callback.ClickHandler;
import com.evnerio.timestamp.ui.home.HomeViewModel;
import app.home2.HomeUiState;
import app.home2.SelectAllStampCoroutine;
import app.home2.SelectFavoriteStampCoroutine;

/**
 * Binds the two tab buttons, their dividers and click handling to HomeViewModel's ui state. Dirty
 * bits: 1 ui-state flow changed, 2 view model replaced, 4 full rebind.
 */
public final class HomeBinding4 extends HomeListBinding implements ClickHandler.ClickListener {

    /**
     * Values are slots in the bindings array for views reached by id; the array size passed to I()
     * must exceed the largest slot (7, so 8).
     */
    @Nullable
    public static final SparseIntArray viewIdMap;
    /**
     * Starts all-set; the constructor's G() replaces it with 4.
     */
    public long dirtyFlags = -1L;

    @NonNull
    public final View topDivider;
    @NonNull
    public final View bottomDivider;
    @Nullable
    public final ClickHandler firstClickListener;
    @Nullable
    public final ClickHandler secondClickListener;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131362001, 5);
        viewIdMap.put(2131362283, 6);
        viewIdMap.put(2131362648, 7);
    }

    public HomeBinding4(@Nullable androidx.databinding.d_2 component, @NonNull View view) {
        Object[] bindings = ViewDataBinding.I(component, view, 8, null, viewIdMap);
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
        view.setTag(2131362070, this);
        // The second argument is the index onClick switches on: 1 selects all stamps, 2 selects
        // favorites.
        this.firstClickListener = new ClickHandler(this, 1);
        this.secondClickListener = new ClickHandler(this, 2);
        G();
    }

    @Override
    public final void B() {
        long flags;
        // Snapshot and clear under the lock, so bits set while binding stay pending and F() still
        // reports them.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }

        HomeViewModel viewModel = vm;
        int secondColor = 0;
        int firstColor = 0;
        int topDivider = 0;
        int bottomDivider = 0;

        // Mask 7 covers all three bits, so any change, including the full rebind, recomputes the
        // state.
        if ((flags & 7L) != 0L) {
            kotlinx.coroutines.flow.b0_2 viewModelUiStateFlow = null;
            if (viewModel != null) {
                viewModelUiStateFlow = viewModel.uiStateFlow;
            }
            androidx.databinding.j_2.a(this, 0, viewModelUiStateFlow);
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
                    ? ViewDataBinding.E(2131100392, this.secondButton)
                    : ViewDataBinding.E(2131100389, this.secondButton);
            firstColor = isAllStamp
                    ? ViewDataBinding.E(2131100389, this.firstButton)
                    : ViewDataBinding.E(2131100392, this.firstButton);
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

        // Listeners attach only on a full rebind; onClick reads vm at click time, so a new view
        // model needs no rebinding.
        if ((flags & 4L) != 0L) {
            ViewBindings.setDebouncedClickListener(this.firstClickListener, this.firstButton);
            ViewBindings.setDebouncedClickListener(this.secondClickListener, this.secondButton);
        }
    }

    @Override
    public final boolean F() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void G() {
        synchronized (this) {
            // Assigns rather than ORs: bit 4 alone passes both the mask-7 and mask-4 checks in
            // B().
            dirtyFlags = 4L;
        }
        L();
    }

    @Override
    public final boolean J(int localFieldId, int fieldId, Object observable) {
        // Field id 0 is the ui-state flow slot registered in B(); only change type 0 marks it
        // dirty.
        if (localFieldId != 0) {
            return false;
        }
        kotlinx.coroutines.flow.m0_2 unused = (kotlinx.coroutines.flow.m0_2) observable;
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean O(int variableId, @Nullable Object value) {
        // Only variable id 9 is handled.
        if (9 == variableId) {
            setViewModel((HomeViewModel) value);
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(@Nullable HomeViewModel viewModel) {
        this.vm = viewModel;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        r(9);
        L();
    }

    @Override
    public final void onClick(int view, View v) {
        // Clicks do nothing while no view model is set.
        if (view == 1) {
            HomeViewModel viewModel = vm;
            if (viewModel != null) {
                androidx.databinding.a_2.p(
                        androidx.lifecycle.s0_2.d(viewModel),
                        null,
                        0,
                        new SelectAllStampCoroutine(viewModel, null),
                        3
                );
            }
        } else if (view == 2) {
            HomeViewModel viewModel = vm;
            if (viewModel != null) {
                androidx.databinding.a_2.p(
                        androidx.lifecycle.s0_2.d(viewModel),
                        null,
                        0,
                        new SelectFavoriteStampCoroutine(viewModel, null),
                        3
                );
            }
        }
    }
}
