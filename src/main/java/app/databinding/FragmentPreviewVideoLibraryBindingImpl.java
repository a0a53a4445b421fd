/*
 * Wires the library preview layout to PreviewLibraryViewModel through two observed flows,
 * currentMedia in slot 0 and controller in slot 1. A change in either reaches onFieldChange, which
 * sets bit 1 or bit 2. setViewModel sets bit 4 and invalidateAll sets bit 8, and each leads to
 * executeBindings. There the masks 0xd and 0xe split the work, so a selection change redraws only
 * the pick icon and a playback change only the play icon, text and seek bar. Clicks return through
 * _internalCallbackOnClick, which calls the view model directly or sends it an event.
 */
package app.databinding;

import com.evnerio.timestamp.R;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBindingKtx;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.util.ColorUtilsKt;
import callback.ClickHandler;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.evnerio.timestamp.library.android.widgets.RippleImageView;
import com.evnerio.timestamp.ui.library.preview.PreviewLibraryViewModel;
import app.ads.EventViewModel;
import app.model.ControllerDetail;
import app.model.LibraryMedia;
import androidx.appcompat.content.res.AppCompatResources;

/**
 * Binds the preview controls. The selection icon follows the current item. The next icon,
 * remaining-time text and seek bar follow the controller. There are three clickable views.
 */
public final class FragmentPreviewVideoLibraryBindingImpl extends FragmentPreviewVideoLibraryBinding implements ClickHandler.ClickListener {

    /**
     * Only playerView is located by id, at index 7 of the bindings array.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bits: 1 means the current item changed, 2 the controller changed, 4 the view model was
     * replaced, 8 a full rebind. 0x10 to 0x80 record branches. All bits stay set until
     * invalidateAll.
     */
    public long mDirtyFlags = ~0L;
    @NonNull
    public final RippleImageView pickButton;
    @NonNull
    public final LinearLayoutCompat controls;
    @NonNull
    public final RippleImageView playButton;
    @NonNull
    public final TextView durationText;
    /**
     * Handler for pickButton, whose source id 2 selects the toggleCurrentSelection branch.
     */
    @Nullable
    public final ClickHandler mCallback26;
    /**
     * Handler for playButton, with id 3, which sends TogglePlayback.
     */
    @Nullable
    public final ClickHandler mCallback28;
    /**
     * Handler for doneButton, with id 1, which calls confirmSelection.
     */
    @Nullable
    public final ClickHandler mCallback27;

    static {
        sViewsWithIds.put(R.id.playerView, 7);
    }

    public FragmentPreviewVideoLibraryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 8-slot array, and the constructor below reads indices 0 to 6 as the
        // root and controls and index 7 as playerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    // Takes over the views found by mapBindings
    private FragmentPreviewVideoLibraryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices 1, 7 and 5 go to the superclass as doneButton, playerView and seekBar.
        super(bindingComponent, root, (RippleImageView) bindings[1], (StyledPlayerView) bindings[7], (SeekBar) bindings[5]);
        // Tags are cleared on every bound view, the root included.
        this.doneButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.pickButton = (RippleImageView) bindings[2];
        this.pickButton.setTag(null);
        this.controls = (LinearLayoutCompat) bindings[3];
        this.controls.setTag(null);
        this.playButton = (RippleImageView) bindings[4];
        this.playButton.setTag(null);
        this.durationText = (TextView) bindings[6];
        this.durationText.setTag(null);
        this.seekBar.setTag(null);
        // The root carries this binding under R.id.dataBinding so it can be looked up from the
        // view.
        root.setTag(R.id.dataBinding, this);
        // Source ids: 2 is pickButton, 3 is playButton, 1 is doneButton. The field numbers do
        // not follow the ids, so onClick must be changed along with these.
        this.mCallback26 = new ClickHandler(this, 2);
        this.mCallback28 = new ClickHandler(this, 3);
        this.mCallback27 = new ClickHandler(this, 1);
        // invalidateAll overwrites the all-ones initial flags with bit 8 before the first pass.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // One read of the view model serves the whole pass, and a later setViewModel sets bit 4
        // and triggers another pass.
        PreviewLibraryViewModel viewModel = this.viewModel;
        // These defaults stand when a group is skipped, and they are never written to views
        // because the writes below use the same masks.
        int controllerDuration = 0;
        String durationString = null;
        Drawable pickButtonDrawable = null;
        int controllerPosition;
        Drawable playButtonDrawable;
        // 0xf covers any of the four input bits.
        if ((dirtyFlags & 0xfL) != 0L) {
            // 0xd is 1|4|8. A controller change (bit 2) alone leaves the selection icon untouched.
            long currentMediaDirtyFlags = dirtyFlags & 0xdL;
            if (currentMediaDirtyFlags != 0L) {
                kotlinx.coroutines.flow.StateFlow viewModelCurrentMedia;
                if (viewModel != null) {
                    viewModelCurrentMedia = viewModel.currentMedia;
                } else {
                    viewModelCurrentMedia = null;
                }
                // Slot 0. A new view model replaces the flow being observed.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelCurrentMedia);
                LibraryMedia currentMedia;
                if (viewModelCurrentMedia != null) {
                    currentMedia = (LibraryMedia) viewModelCurrentMedia.getValue();
                } else {
                    currentMedia = null;
                }
                boolean currentMediaSelected;
                // A missing item counts as not selected.
                if (currentMedia != null) {
                    currentMediaSelected = currentMedia.selected;
                } else {
                    currentMediaSelected = false;
                }
                if (currentMediaDirtyFlags != 0L) {
                    dirtyFlags |= currentMediaSelected ? 0x80L : 0x40L;
                }
                // For example, a bit 1 change with selected true gives ic_badge_selected, and a
                // null view model gives ic_badge_unselected.
                pickButtonDrawable = AppCompatResources.getDrawable(pickButton.getContext(), currentMediaSelected ? R.drawable.ic_badge_selected : R.drawable.ic_badge_unselected);
            } else {
                pickButtonDrawable = null;
            }
            // 0xe is 2|4|8. A current item change (bit 1) alone leaves the controller views
            // untouched.
            long controllerDirtyFlags = dirtyFlags & 0xeL;
            if (controllerDirtyFlags != 0L) {
                kotlinx.coroutines.flow.StateFlow viewModelController;
                if (viewModel != null) {
                    viewModelController = viewModel.controller;
                } else {
                    viewModelController = null;
                }
                // Slot 1 follows the controller flow, and passing the flow again on each pass
                // keeps the subscription on the current view model.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelController);
                ControllerDetail controller;
                if (viewModelController != null) {
                    controller = (ControllerDetail) viewModelController.getValue();
                } else {
                    controller = null;
                }
                boolean controllerPlaying = false;
                // A missing controller gives max 0, progress 0, null duration text and the
                // not-playing icon.
                if (controller != null) {
                    // Built from the remaining time. For example, duration 90000 and position
                    // 30000 pass 60000.
                    durationString = android.text.format.DateUtils.formatElapsedTime((controller.duration - controller.currentPosition) / 1000L);
                    controllerPlaying = controller.isPlaying;
                    // The seek bar takes int, so duration and position are narrowed. A long above
                    // Integer.MAX_VALUE does not survive the cast.
                    controllerDuration = (int) controller.duration;
                    controllerPosition = (int) controller.currentPosition;
                } else {
                    controllerPosition = 0;
                }
                if (controllerDirtyFlags != 0L) {
                    dirtyFlags |= controllerPlaying ? 0x20L : 0x10L;
                }
                // The icon depends only on controllerPlaying: pause while playing, play otherwise.
                playButtonDrawable = AppCompatResources.getDrawable(playButton.getContext(), controllerPlaying ? R.drawable.ic_pause : R.drawable.ic_play);
            } else {
                controllerPosition = 0;
                playButtonDrawable = null;
                durationString = null;
            }
        } else {
            // Reached only when no input bit is set, and every write below is then skipped.
            controllerPosition = 0;
            durationString = null;
            playButtonDrawable = null;
        }
        // Listeners and margins are set only on a full rebind, since the callbacks and dimensions
        // never change.
        if ((dirtyFlags & 8L) != 0L) {
            ColorUtilsKt.setDebouncedClickListener(mCallback27, this.doneButton);
            // getDimension yields pixels, so both margin helpers get corner_radius_8 at display
            // scale.
            ColorUtilsKt.setTopMarginForRipple(doneButton, doneButton.getResources().getDimension(R.dimen.corner_radius_8));
            ColorUtilsKt.setDebouncedClickListener(mCallback26, pickButton);
            ColorUtilsKt.setBottomMarginWithNavBar(controls, controls.getResources().getDimension(R.dimen.corner_radius_8));
            ColorUtilsKt.setDebouncedClickListener(mCallback28, playButton);
        }
        // Guarded by 0xd, so a controller-only pass never blanks the pick icon with the null
        // default.
        if ((dirtyFlags & 0xdL) != 0L) {
            pickButton.setImageDrawable(pickButtonDrawable);
        }
        // A pass for a current-item change alone (bit 1) skips these four writes and leaves the
        // play state as last drawn.
        if ((dirtyFlags & 0xeL) != 0L) {
            playButton.setImageDrawable(playButtonDrawable);
            TextViewBindingAdapter.setText(durationText, durationString);
            // The max is set before the progress, so a new position is not clamped to the previous
            // max.
            seekBar.setMax(controllerDuration);
            // SeekBar is a ProgressBar, so the alias reads and writes the same progress.
            ProgressBar progressBar = seekBar;
            // Progress is written only when it differs from what the bar already shows.
            if (controllerPosition != progressBar.getProgress()) {
                // Skipping an equal value avoids a redundant setProgress when only the play state
                // or text changed.
                progressBar.setProgress(controllerPosition);
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Only bit 8 is set. Both the 0xd and 0xe masks include it, so everything is
            // recomputed.
            mDirtyFlags = 0x8L;
        }
        // requestRebind schedules executeBindings rather than running the writes here.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Slot 0 is the current item and slot 1 is the controller. Any other slot is ignored.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            kotlinx.coroutines.flow.StateFlow viewModelController = (kotlinx.coroutines.flow.StateFlow) object;
            return onChangeViewModelController(fieldId);
        }
        kotlinx.coroutines.flow.StateFlow viewModelCurrentMedia = (kotlinx.coroutines.flow.StateFlow) object;
        // Only fieldId 0 on the current-item flow marks bit 1, so the next pass redraws just the
        // pick icon.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet;
        if (9 == variableId) {
            setViewModel((PreviewLibraryViewModel) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable PreviewLibraryViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }

    /**
     * fieldId 0 is the controller flow's value. It marks bit 2 so only the controller views
     * rebind.
     */
    public final boolean onChangeViewModelController(int fieldId) {
        // Any other fieldId returns false and schedules nothing.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg0) {
        boolean viewModelJavaLangObjectNull = false;
        PreviewLibraryViewModel viewModel;
        // Ids match those given to the callbacks in the constructor. Each case drops the click
        // when no view model is set.
        switch (sourceId) {
            case 2: {
                viewModel = this.viewModel;
                viewModelJavaLangObjectNull = viewModel != null;
                if (viewModelJavaLangObjectNull) {
                    viewModel.toggleCurrentSelection();
                }
                break;
            }
            case 3: {
                viewModel = this.viewModel;
                viewModelJavaLangObjectNull = viewModel != null;
                if (viewModelJavaLangObjectNull) {
                    EventViewModel.sendEvent(viewModel, PreviewLibraryViewModel.UiEvent.TogglePlayback.INSTANCE);
                }
                break;
            }
            case 1: {
                viewModel = this.viewModel;
                viewModelJavaLangObjectNull = viewModel != null;
                if (viewModelJavaLangObjectNull) {
                    viewModel.confirmSelection();
                }
                break;
            }
        }
    }

}
