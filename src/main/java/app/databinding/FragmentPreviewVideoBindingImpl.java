/*
 * Wires the video preview layout to PreviewVideoViewModel. The constructor pulls the views out of
 * the inflated tree, creates one ClickHandler per control and calls invalidateAll, so the first
 * executeBindings attaches listeners and margins and subscribes to uiStateFlow in slot 0. After
 * that, a new flow value reaches onFieldChange and a new view model reaches setViewModel; each
 * sets a dirty bit and requests a rebind. executeBindings then reads the flow's ControllerDetail
 * and writes the icon, text and seek bar. Clicks come back through _internalCallbackOnClick, which
 * looks up the view model at click time.
 */
package app.databinding;

import com.evnerio.timestamp.R;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.ViewModelKt;

import app.ads.AndroidEventViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.util.ColorUtilsKt;
import app.binding.util.RippleClickAction;
import callback.ClickHandler;
import app.model.ControllerDetail;
import app.preview.video.ShareVideoTaskKt;
import androidx.appcompat.content.res.AppCompatResources;
import app.utils.ViewClickExtensionsKt;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.evnerio.timestamp.library.android.widgets.RippleImageView;
import com.evnerio.timestamp.ui.my_album.preview.video.PreviewVideoViewModel;

/**
 * Binding for the video preview screen. It drives the remaining-time text, the seek bar and the
 * playButton icon from uiStateFlow, and routes four controls to view model events.
 */
public final class FragmentPreviewVideoBindingImpl extends FragmentPreviewVideoBinding implements ClickHandler.ClickListener {

    /**
     * Only playerView is located by id, and it lands at index 8 of the bindings array.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bit 1 marks a new uiStateFlow value, bit 2 a new view model and bit 4 a full invalidation.
     * Mask 7 means any of them.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final RippleImageView shareButton;
    @NonNull
    public final LinearLayoutCompat controls;
    @NonNull
    public final RippleImageView playButton;
    @NonNull
    public final TextView tvControlTime;
    @Nullable
    public final ClickHandler shareClickListener;
    @Nullable
    public final ClickHandler playClickListener;
    @Nullable
    public final ClickHandler backClickListener;
    @Nullable
    public final ClickHandler deleteClickListener;

    static {
        sViewsWithIds.put(R.id.playerView, 8);
    }

    public FragmentPreviewVideoBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // mapBindings fills a 9-slot array, where indices 0 to 7 are read below as the root and
        // the controls and index 8 as playerView.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 9, null, sViewsWithIds));
    }

    private FragmentPreviewVideoBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view, Object[] bindings) {
        // The four views the base class keeps are taken from indices 1, 2, 8 and 6, and the casts
        // assume that layout order.
        super(dataBindingComponent, view, (RippleImageView) bindings[1], (RippleImageView) bindings[2], (StyledPlayerView) bindings[8], (SeekBar) bindings[6]);
        // Each bound view's tag is reset to null once its binding has been found.
        this.backButton.setTag(null);
        this.deleteButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.shareButton = (RippleImageView) bindings[3];
        this.shareButton.setTag(null);
        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) bindings[4];
        this.controls = linearLayoutCompat;
        linearLayoutCompat.setTag(null);
        this.playButton = (RippleImageView) bindings[5];
        this.playButton.setTag(null);
        this.tvControlTime = (TextView) bindings[7];
        this.tvControlTime.setTag(null);
        this.seekBar.setTag(null);
        // Tagging the root with this binding lets it be found again from the view.
        view.setTag(R.id.dataBinding, this);
        // Source ids used by onClick: 1 is backButton (Close), 2 is deleteButton (AskDelete), 3
        // is shareButton (share) and 4 is playButton (TogglePlayback).
        this.shareClickListener = new ClickHandler(this, 3);
        this.playClickListener = new ClickHandler(this, 4);
        this.backClickListener = new ClickHandler(this, 1);
        this.deleteClickListener = new ClickHandler(this, 2);
        // invalidateAll replaces the initial all-ones flags with bit 4, so the first pass sets up
        // the listeners as well as the state.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        ControllerDetail controllerDetail;
        String remainingTime;
        long dirtyFlags;
        boolean playing;
        int progress;
        int max;
        Drawable drawable;
        // Flags are taken and cleared together under the lock, so a change flagged mid-pass causes
        // another rebind.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The view model is read once after the flags, so one pass works on one instance even if
        // setViewModel runs meanwhile. That call sets bit 2 and triggers another pass.
        PreviewVideoViewModel previewVideoViewModel = this.viewModel;
        if ((dirtyFlags & 7) != 0) {
            // A null view model yields a null flow, which takes the other path below: null detail,
            // null text, a zeroed seek bar and the play icon.
            kotlinx.coroutines.flow.StateFlow uiStateFlow = previewVideoViewModel != null ? previewVideoViewModel.uiStateFlow : null;
            // The registration is re-pointed at the current view model's flow each pass, so
            // swapping the view model moves the observation.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, uiStateFlow);
            if (uiStateFlow != null) {
                controllerDetail = (ControllerDetail) uiStateFlow.getValue();
            } else {
                controllerDetail = null;
            }
            if (controllerDetail != null) {
                // Remaining time is duration minus position. For example, duration 90000 and
                // position 30000 pass 60000.
                remainingTime = android.text.format.DateUtils.formatElapsedTime((controllerDetail.duration - controllerDetail.currentPosition) / 1000L);
                playing = controllerDetail.isPlaying;
                // The long fields are narrowed to int for the seek bar. A missing detail leaves
                // max and progress at 0 and the text null.
                max = (int) controllerDetail.duration;
                progress = (int) controllerDetail.currentPosition;
            } else {
                remainingTime = null;
                playing = false;
                max = 0;
                progress = 0;
            }
            if ((dirtyFlags & 7) != 0) {
                dirtyFlags = playing ? dirtyFlags | 16 : dirtyFlags | 8;
            }
            // The icon depends only on playing, and a missing detail counts as not playing.
            drawable = AppCompatResources.getDrawable(this.playButton.getContext(), playing ? R.drawable.ic_pause : R.drawable.ic_play);
        } else {
            // Mask 7 covers every input bit, so this branch runs only when no flag is pending, and
            // then none of the writes below happen.
            remainingTime = null;
            progress = 0;
            max = 0;
            drawable = null;
        }
        // Listeners and margins depend on no state, so they are set only under bit 4, after
        // construction or invalidateAll.
        if ((dirtyFlags & 4) != 0) {
            ColorUtilsKt.setDebouncedClickListener(this.backClickListener, this.backButton);
            // getDimension returns pixels, so the margin helpers receive corner_radius_8 already
            // scaled for the display.
            ColorUtilsKt.setTopMarginForRipple(this.backButton, this.backButton.getResources().getDimension(R.dimen.corner_radius_8));
            ColorUtilsKt.setDebouncedClickListener(this.deleteClickListener, this.deleteButton);
            // The thumbnail uses an explicit 750 ms debounce and wraps its handler in
            // RippleClickAction, unlike the other controls.
            ViewClickExtensionsKt.setDebouncedClickListener(this.shareButton, 750L, new RippleClickAction(this.shareClickListener, this.shareButton));
            ColorUtilsKt.setBottomMarginWithNavBar(this.controls, this.controls.getResources().getDimension(R.dimen.corner_radius_8));
            ColorUtilsKt.setDebouncedClickListener(this.playClickListener, this.playButton);
        }
        if ((dirtyFlags & 7) != 0) {
            // These writes follow any of bits 1, 2 or 4, so a new flow value, a new view model and
            // a full invalidation all refresh the same four outputs.
            this.playButton.setImageDrawable(drawable);
            TextViewBindingAdapter.setText(this.tvControlTime, remainingTime);
            // Max is set before progress, so the new progress is applied against the new range.
            this.seekBar.setMax(max);
            int currentProgress = this.seekBar.getProgress();
            // Progress is written only when it differs, so an unchanged position makes no SeekBar
            // call.
            if (progress != currentProgress) {
                this.seekBar.setProgress(progress);
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR drops pending bits 1 and 2. That is harmless because bit 4
            // alone passes the mask 7 checks and rebuilds everything.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        if (localFieldId != 0) {
            return false;
        }
        kotlinx.coroutines.flow.StateFlow uiStateFlow = (kotlinx.coroutines.flow.StateFlow) object;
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
        // Variable id 9 is routed to setViewModel, and any other id returns false so the caller
        // knows it was not taken.
        if (9 != variableId) {
            return false;
        }
        setViewModel((PreviewVideoViewModel) variable);
        return true;
    }

    @Override
    public final void setViewModel(@Nullable PreviewVideoViewModel previewVideoViewModel) {
        // The field is written before the flag, so the pass that sees bit 2 also sees the new view
        // model.
        this.viewModel = previewVideoViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        // notifyPropertyChanged announces the change, and requestRebind schedules executeBindings,
        // where the flow registration moves to the new view model.
        notifyPropertyChanged(9);
        requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        boolean bound = false;
        boolean boundByDefault = true;
        if (sourceId == 1) {
            PreviewVideoViewModel previewVideoViewModel = this.viewModel;
            if (previewVideoViewModel != null) {
                bound = true;
            }
            if (bound) {
                AndroidEventViewModel.sendEvent(previewVideoViewModel, PreviewVideoViewModel.UiEvent.Close.INSTANCE);
            }
        } else if (sourceId == 2) {
            PreviewVideoViewModel previewVideoViewModel2 = this.viewModel;
            if (previewVideoViewModel2 != null) {
                bound = true;
            }
            if (bound) {
                AndroidEventViewModel.sendEvent(previewVideoViewModel2, PreviewVideoViewModel.UiEvent.AskDelete.INSTANCE);
            }
        } else if (sourceId != 3) {
            if (sourceId == 4) {
                PreviewVideoViewModel previewVideoViewModel3 = this.viewModel;
                if (previewVideoViewModel3 == null) {
                    boundByDefault = false;
                }
                if (boundByDefault) {
                    AndroidEventViewModel.sendEvent(previewVideoViewModel3, PreviewVideoViewModel.UiEvent.TogglePlayback.INSTANCE);
                }
            }
        } else {
            PreviewVideoViewModel previewVideoViewModel4 = this.viewModel;
            if (previewVideoViewModel4 == null) {
                boundByDefault = false;
            }
            if (boundByDefault) {
                // ShareVideoCoroutine is handed the view model's viewModelScope, which is
                // cancelled when that view model is cleared.
                kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(previewVideoViewModel4), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, ShareVideoTaskKt.shareVideoTask(previewVideoViewModel4));
            }
        }
    }
}
