/*
 * Binds the four-step guide screen. The view model's uiState flow holds the step number, and each
 * new value sets a dirty bit and requests a rebind. executeBindings then shows the matching step
 * image and picks the drawable for imageTwo. A full invalidation also applies margins, loads the
 * static images and installs the click on nextButton. That click either increments stateFlow or,
 * on step 3, sends CheckPermissions. Nothing is observed until setViewModel supplies a view model,
 * because the flow registration takes the uiState of the current view model.
 */
package app.databinding;

import com.evnerio.timestamp.R;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import app.ads.EventViewModel;
import app.binding.util.ColorUtilsKt;
import callback.ClickHandler;
import androidx.appcompat.content.res.AppCompatResources;
import com.evnerio.timestamp.ui.guide.GuideViewModel;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Binding for the guide screen. It shows one of four step images for the current step, and a click
 * on nextButton moves the step forward.
 */
public final class FragmentGuideBindingImpl extends FragmentGuideBinding implements ClickHandler.ClickListener {

    /**
     * Bit 1 marks a new uiState value, bit 2 a new view model and bit 4 a full invalidation, so
     * mask 7 means any change. Starting at -1 sets every bit until the constructor's invalidateAll
     * narrows it to 4.
     */
    public long mDirtyFlags = -1L;
    /**
     * The four step images share one slot each. executeBindings makes at most one of them visible.
     */
    @NonNull
    public final AppCompatImageView ivStepOne;
    @NonNull
    public final AppCompatImageView ivStepTwo;
    @NonNull
    public final AppCompatImageView ivStepThree;
    @NonNull
    public final AppCompatImageView ivStepFour;
    @NonNull
    public final View nextButton;
    /**
     * The only click handler, carrying id 1. It is attached to nextButton on a full invalidation.
     */
    @Nullable
    public final ClickHandler nextClickListener;

    public FragmentGuideBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Uses nine slots and no include or id-only tables, because every view in this layout is
        // bound.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 9, null, null));
    }

    private FragmentGuideBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view, Object[] bindings) {
        // Slots 2, 3 and 1 fill imageOne, imageTwo and imageThree in that order. Swapping them
        // changes which view receives which image and margin.
        super(dataBindingComponent, view, (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[1]);
        this.imageOne.setTag(null);
        this.imageTwo.setTag(null);
        this.imageThree.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.ivStepOne = (AppCompatImageView) bindings[4];
        this.ivStepOne.setTag(null);
        this.ivStepTwo = (AppCompatImageView) bindings[5];
        this.ivStepTwo.setTag(null);
        this.ivStepThree = (AppCompatImageView) bindings[6];
        this.ivStepThree.setTag(null);
        this.ivStepFour = (AppCompatImageView) bindings[7];
        this.ivStepFour.setTag(null);
        this.nextButton = (View) bindings[8];
        this.nextButton.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // This is the only click source here, so onClick does not look at sourceId.
        this.nextClickListener = new ClickHandler(this, 1);
        // Narrows the -1 start value to bit 4, so the first pass does both the static setup and
        // the step-dependent writes.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Flags are read and cleared under the lock. A change flagged during this pass sets new
        // bits and triggers another rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Read into a local once, so the registration, the step value and the writes all come from
        // the same view model.
        GuideViewModel guideViewModel = this.viewModel;
        boolean isStepOne;
        boolean isStepTwo;
        int stepOneVisibility;
        int stepTwoVisibility;
        int stepThreeVisibility;
        int stepFourVisibility;
        Drawable drawable;
        if ((dirtyFlags & 7) != 0) {
            kotlinx.coroutines.flow.StateFlow uiState = guideViewModel != null ? guideViewModel.uiState : null;
            // The registration is re-pointed at the current view model's flow on every pass.
            // Replacing the view model therefore moves the observation to the new flow.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, uiState);
            // The flow's value is cast to Integer. A value of any other type would throw here.
            Integer num = uiState != null ? (Integer) uiState.getValue() : null;
            // A missing view model or a null value counts as step 0.
            int step = num == null ? 0 : num;
            // Example: step 2 makes only isStepThree true, so only ivStepThree becomes visible.
            boolean isStepThree = step == 2;
            isStepTwo = step == 1;
            isStepOne = step == 0;
            boolean isStepFour = step == 3;
            if ((dirtyFlags & 7) != 0) {
                dirtyFlags = isStepThree ? dirtyFlags | 64 : dirtyFlags | 32;
            }
            if ((dirtyFlags & 7) != 0) {
                dirtyFlags = isStepTwo ? dirtyFlags | 16384 : dirtyFlags | 8192;
            }
            if ((dirtyFlags & 7) != 0) {
                dirtyFlags = isStepOne ? dirtyFlags | 16 | 4096 : dirtyFlags | 8 | 2048;
            }
            if ((dirtyFlags & 7) != 0) {
                dirtyFlags = isStepFour ? dirtyFlags | 256 : dirtyFlags | 128;
            }
            // Visibility 0 is VISIBLE and 8 is GONE. Exactly one step image shows for steps 0 to
            // 3, and any other step hides all four.
            stepThreeVisibility = isStepThree ? 0 : 8;
            stepTwoVisibility = isStepTwo ? 0 : 8;
            stepOneVisibility = isStepOne ? 0 : 8;
            stepFourVisibility = isStepFour ? 0 : 8;
        } else {
            // These defaults are never written to views when no bits are set, because every
            // visibility and image write below is gated by mask 7.
            stepOneVisibility = 0;
            stepTwoVisibility = 0;
            stepThreeVisibility = 0;
            stepFourVisibility = 0;
            isStepOne = false;
            isStepTwo = false;
        }
        long stateChanged = dirtyFlags & 7;
        if (stateChanged != 0) {
            // the first two steps share the same second image
            boolean upToStepTwo = isStepTwo;
            if (isStepOne) {
                upToStepTwo = true;
            }
            if (stateChanged != 0) {
                dirtyFlags = upToStepTwo ? dirtyFlags | 1024 : dirtyFlags | 512;
            }
            // Steps 0 and 1 select the first drawable, and steps 2 and 3 (or any other value)
            // select the second.
            drawable = AppCompatResources.getDrawable(this.imageTwo.getContext(), upToStepTwo ? R.drawable.ic_guide_two_done : R.drawable.ic_guide_two);
        } else {
            drawable = null;
        }
        // Bit 4 is set only by invalidateAll. Margins, static images and the divider click
        // listener are therefore applied once after construction or a full invalidation, not on
        // every step change.
        if ((4 & dirtyFlags) != 0) {
            // Margins follow the system bars. imageOne is offset at the bottom by the navigation
            // bar and imageThree at the top by the status bar.
            ColorUtilsKt.setBottomMarginWithNavBar(this.imageOne, this.imageOne.getResources().getDimension(R.dimen.thumbnail_radius));
            ColorUtilsKt.loadWithRadius(this.imageOne, AppCompatResources.getDrawable(this.imageOne.getContext(), R.drawable.ic_guide_one), this.imageOne.getResources().getDimension(R.dimen.corner_radius_8));
            ColorUtilsKt.setTopMarginWithStatusBar(this.imageThree, this.imageThree.getResources().getDimension(R.dimen.corner_radius_8));
            ColorUtilsKt.loadWithRadius(this.imageThree, AppCompatResources.getDrawable(this.imageThree.getContext(), R.drawable.ic_guide_three), this.imageThree.getResources().getDimension(R.dimen.corner_radius_8));
            ColorUtilsKt.loadWithRadius(this.ivStepOne, AppCompatResources.getDrawable(this.ivStepOne.getContext(), R.drawable.ic_guide_step_one), this.ivStepOne.getResources().getDimension(R.dimen.corner_radius_8));
            ColorUtilsKt.loadWithRadius(this.ivStepTwo, AppCompatResources.getDrawable(this.ivStepTwo.getContext(), R.drawable.ic_guide_step_two), this.ivStepTwo.getResources().getDimension(R.dimen.corner_radius_8));
            ColorUtilsKt.loadWithRadius(this.ivStepThree, AppCompatResources.getDrawable(this.ivStepThree.getContext(), R.drawable.ic_guide_step_three), this.ivStepThree.getResources().getDimension(R.dimen.corner_radius_8));
            ColorUtilsKt.loadWithRadius(this.ivStepFour, AppCompatResources.getDrawable(this.ivStepFour.getContext(), R.drawable.ic_guide_step_four), this.ivStepFour.getResources().getDimension(R.dimen.corner_radius_8));
            ColorUtilsKt.setDebouncedClickListener(this.nextClickListener, this.nextButton);
        }
        // imageTwo is reloaded on every state change, while imageOne and imageThree are loaded
        // only in the bit 4 block above.
        if ((dirtyFlags & 7) != 0) {
            ColorUtilsKt.loadWithRadius(this.imageTwo, drawable, this.imageTwo.getResources().getDimension(R.dimen.corner_radius_8));
            this.ivStepOne.setVisibility(stepOneVisibility);
            this.ivStepTwo.setVisibility(stepTwoVisibility);
            this.ivStepThree.setVisibility(stepThreeVisibility);
            this.ivStepFour.setVisibility(stepFourVisibility);
        }
    }

    /**
     * There is no included layout, so only this binding's own flags count.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Replaces any pending bits with 4. Because 4 is inside mask 7, the step views are also
     * redrawn on that pass.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    /**
     * Only slot 0 with field id 0 sets bit 1. Every other combination returns false and leaves the
     * flags unchanged.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        if (localFieldId != 0) {
            return false;
        }
        kotlinx.coroutines.flow.StateFlow uiState = (kotlinx.coroutines.flow.StateFlow) object;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 9, the view model, is accepted, and any other id returns false.
        if (9 != variableId) {
            return false;
        }
        setViewModel((GuideViewModel) variable);
        return true;
    }

    /**
     * The field is written before the bit is set, so the pass that follows reads the new view
     * model.
     */
    @Override
    public final void setViewModel(@Nullable GuideViewModel guideViewModel) {
        // Bit 2 makes the next pass re-read uiState and re-register its observation.
        this.viewModel = guideViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }

    /**
     * Reads and writes stateFlow, a MutableStateFlow, rather than the uiState flow that
     * executeBindings observes.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // With no view model bound the click does nothing.
        GuideViewModel guideViewModel = this.viewModel;
        if ((guideViewModel != null ? 1 : 0) != 0) {
            MutableStateFlow stateFlow = guideViewModel.stateFlow;
            // On step 3 the click asks for permissions instead of advancing, so this handler never
            // raises the step past 3.
            if (((Number) stateFlow.getValue()).intValue() == 3) {
                EventViewModel.sendEvent(guideViewModel, GuideViewModel.UiEvent.CheckPermissions.INSTANCE);
                return;
            }
            // advance to the next step
            Object value;
            // The compareAndSet retry keeps the increment atomic. If another update lands between
            // read and write, the loop re-reads and retries instead of overwriting it.
            do {
                value = stateFlow.getValue();
            } while (!stateFlow.compareAndSet(value, ((Number) value).intValue() + 1));
        }
    }
}
