/*
 * Ties the intro layout to an IntroViewModel through a set of dirty bits. setViewModel, title-flow
 * changes and invalidateAll each set a bit and ask for a rebind. executeBindings later copies and
 * clears the bits under the object lock and updates only what those bits cover. The titleFlow is
 * registered again in observable slot 0 on every pass that reads it. The image view and skip
 * button carry ClickHandler objects built with this binding and ids 1 and 2, and their taps return
 * through _internalCallbackOnClick as Advance or Finish events.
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
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.binding.util.ColorUtilsKt;
import callback.ClickHandler;
import com.evnerio.timestamp.library.android.widgets.AlphaImageView;
import com.evnerio.timestamp.library.android.widgets.RippleTextView;
import com.evnerio.timestamp.ui.intro.IntroViewModel;
import app.ads.EventViewModel;

/**
 * Binds the intro screen. The title text follows the view model's titleFlow, and the image and
 * skip button pass taps back to the view model.
 */
public final class FragmentIntroBindingImpl extends FragmentIntroBinding implements ClickHandler.ClickListener {

    /**
     * Tells mapBindings which array slot receives each listed view id.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 4 and 5 must stay below the count of 6 passed to mapBindings, or the bindings
        // array has no room for them.
        sViewsWithIds.put(R.id.guidelineIntro, 4);
        sViewsWithIds.put(R.id.viewPager, 5);
    }
    // dirty flags: 0x1 viewModel.titleFlow, 0x2 viewModel, 0x4 one-time bindings
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final AlphaImageView imageView;
    /**
     * Carries skip-button taps to case 2 of _internalCallbackOnClick. It is built once in the
     * constructor and attached only on a pass that has the one-time bit.
     */
    @Nullable
    public final ClickHandler skipListener;
    /**
     * Carries image-view taps to case 1, which counts them on the view model.
     */
    @Nullable
    public final ClickHandler nextListener;

    /**
     * mapBindings walks the root view and returns the views by slot, and the private constructor
     * then casts them.
     */
    public FragmentIntroBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the size of the bindings array, and every index the private constructor reads must
        // be below it.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    /**
     * Casts the slots in a fixed order: 1 title, 3 skip button and 5 pager go to the base class, 2
     * is the image view and 0 is the root layout. The tags on the bound views are set to null once
     * the views are found.
     */
    private FragmentIntroBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1], (RippleTextView) bindings[3]
            , (ViewPager2) bindings[5]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.imageView = (AlphaImageView) bindings[2];
        this.imageView.setTag(null);
        this.title.setTag(null);
        this.skipButton.setTag(null);
        // Stores this binding on the root view under that key, so it can be looked up from the
        // view.
        root.setTag(R.id.dataBinding, this);
        // The ids 2 and 1 select the cases in _internalCallbackOnClick, so changing one means
        // changing the matching case.
        this.skipListener = new ClickHandler(this, 2);
        this.nextListener = new ClickHandler(this, 1);
        // Only the one-time bit is set. Because 0x7 includes 0x4, the first pass still reads the
        // title.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x4 instead of OR-ing, which drops any pending bits. Nothing is
     * lost, because 0x4 alone runs every block in executeBindings.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Reports true while any bit is set, including bits that onFieldChange set during a running
     * pass.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * The model is stored before bit 0x2 is set, so the pass that requestRebind asks for reads the
     * new model and registers its titleFlow. Listeners and the margin are not applied again.
     */
    @Override
    public final void setViewModel(@Nullable IntroViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // 9 is the viewModel variable id, and setVariable routes the same id here.
        notifyPropertyChanged(9);
        requestRebind();
    }

    /**
     * Returns false for any id other than 9 and leaves the binding untouched. For id 9, a non-null
     * value of another type throws ClassCastException in the cast.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (9 == variableId) {
            setViewModel((IntroViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Receives the slot id of the observable that changed. Slot 0 is the only one this binding
     * registers, so every other slot returns false.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitleFlow((kotlinx.coroutines.flow.StateFlow) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitleFlow(kotlinx.coroutines.flow.StateFlow viewModelTitleFlow, int fieldId) {
        // Only fieldId 0 marks the title dirty. Any other id leaves the flags alone and returns
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            // True tells the data-binding runtime to schedule a pass.
            return true;
        }
        return false;
    }

    /**
     * Example: after a titleFlow change the copied flags are 0x1, so the title is read and set
     * again while the 0x4 block is skipped. After invalidateAll they are 0x4, so both blocks run.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock. A change that arrives during the pass
            // sets them again for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IntroViewModel viewModel = this.viewModel;
        String viewModelTitleFlowValue = null;

        if ((dirtyFlags & 0x7L) != 0) {
            kotlinx.coroutines.flow.StateFlow viewModelTitleFlow;
            if (viewModel != null) {
                viewModelTitleFlow = viewModel.titleFlow;
            } else {
                viewModelTitleFlow = null;
            }
            // Slot 0 is the localFieldId that onFieldChange dispatches on. With no view model, the
            // slot is given null.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelTitleFlow);

            if (viewModelTitleFlow != null) {
                // The title stays null when the view model or its flow is missing.
                viewModelTitleFlowValue = (String) viewModelTitleFlow.getValue();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Listeners and the top margin are set only on passes after invalidateAll, not on each
            // titleFlow change.
            ColorUtilsKt.setDebouncedClickListener(this.nextListener, this.imageView);
            ColorUtilsKt.setDebouncedClickListener(this.skipListener, this.skipButton);
            View skipView = this.skipButton;
            // getDimension reads corner_radius_8 from the view's resources in pixels and passes it
            // to setTopMarginWithStatusBar.
            ColorUtilsKt.setTopMarginWithStatusBar(skipView, skipView.getResources().getDimension(R.dimen.corner_radius_8));
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs whenever any bit was set, so a new view model or a full rebind also refreshes
            // the title.
            TextViewBindingAdapter.setText(this.title, viewModelTitleFlowValue);
        }
    }

    /**
     * sourceId is the id the tapped ClickHandler was built with. Ids other than 1 and 2 are
     * ignored.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {

        switch(sourceId) {
            case 1: {
                // The view model is read at tap time, so taps after setViewModel reach the new
                // model. With none set, the tap is dropped.
                IntroViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    // the first two taps page forward, the third one leaves the intro
                    int clickCount = viewModel.nextClickCount;
                    if (clickCount < 2) {
                        // The counter stops at 2, so every tap after the second keeps sending
                        // Finish.
                        viewModel.nextClickCount = clickCount + 1;
                        EventViewModel.sendEvent(viewModel, IntroViewModel.UiState.Advance.INSTANCE);
                    } else {
                        EventViewModel.sendEvent(viewModel, IntroViewModel.UiState.Finish.INSTANCE);
                    }
                }
                break;
            }
            case 2: {
                IntroViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    // Skip finishes at once, whatever the next-tap count is.
                    EventViewModel.sendEvent(viewModel, IntroViewModel.UiState.Finish.INSTANCE);
                }
                break;
            }
        }
    }
}
