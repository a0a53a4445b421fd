/*
 * Connects the single-item preview layout to PreviewSingleViewModel: five StateFlows from the view
 * model are observed under local ids 0, 1, 2, 4 and 6, and each change sets a dirty bit through
 * onFieldChange. executeBindings then copies and clears the bits, reads only the flows whose
 * sections are dirty, and writes the player controls, seek bar, header and save panel before
 * flushing the three included bindings. setViewModel and invalidateAll both raise bits and request
 * a rebind, so views refresh on a later pass rather than at once. Clicks arrive through three
 * ClickHandler objects and are turned into view model calls by their callback id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.evnerio.timestamp.library.android.widgets.AlphaTextView;
import com.evnerio.timestamp.library.android.widgets.RippleImageView;
import com.evnerio.timestamp.ui.preview.single.PreviewSingleViewModel;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ads.EventViewModel;
import app.binding.util.ColorUtilsKt;
import app.model.ControllerDetail;
import app.model.StampDetail;
import app.model.StyleStamp;
import callback.ClickHandler;
import androidx.appcompat.content.res.AppCompatResources;

/**
 * Binding for the single preview screen with three included layouts: header, controls and save
 * panel. Dirty bits: 1 save visibility, 2 controller, 4 style, 16 save progress, 64 stamp detail,
 * 128 view model, 256 full refresh. Bits 8 and 32 are raised by the included header and controls
 * bindings.
 */
public final class FragmentPreviewSingleVideoBindingImpl extends FragmentPreviewSingleVideoBinding implements ClickHandler.ClickListener {
    /**
     * Shared by all instances and filled once in the static block, before any constructor hands it
     * to mapBindings.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps layout ids of views that carry no binding tag to their slot in the mapped array.
     */
    @Nullable
    public static final SparseIntArray viewsWithIds;
    /**
     * Every access here is inside synchronized(this); the constructor's -1 is replaced by 256 in
     * invalidateAll, and executeBindings resets it to 0 after copying it.
     */
    public long dirtyFlags;
    /**
     * Callback id 3, attached to playButtonImage on a full refresh, so a tap on the play button
     * sends Replay whatever the playing state.
     */
    @Nullable
    public final ClickHandler tertiaryCallback;
    /**
     * Callback id 1, attached to ripplePreviewImage, which calls back() on the view model.
     */
    @Nullable
    public final ClickHandler primaryCallback;
    /**
     * Callback id 2, attached to alphaTitleText, which sends Save.
     */
    @Nullable
    public final ClickHandler secondaryCallback;
    /**
     * Tagged view from slot 2; its only binding is the Save click listener.
     */
    @NonNull
    public final AlphaTextView alphaTitleText;
    /**
     * Taken from include slot 8; its root is shown or hidden by isSaving and its index follows
     * saveProgress.
     */
    @Nullable
    public final ContentSaveBinding contentSaveBinding;
    /**
     * Slot 5; shows the remaining playback time as formatted seconds.
     */
    @NonNull
    public final TextView durationText;
    /**
     * Slot 3; its drawable follows the playing state of the controller detail.
     */
    @NonNull
    public final RippleImageView playButtonImage;
    /**
     * Slot 1; its only binding is the back click listener.
     */
    @NonNull
    public final RippleImageView ripplePreviewImage;

    static {
        // Twelve binding slots: 0 to 5 are tagged views in this layout, 6 to 8 the included
        // layouts, and 9 to 11 views located by id.
        includedLayouts = new ViewDataBinding.IncludedLayouts(12);
        // The includes belong to the root at slot 0. Slot 6 becomes stampPreview, 7 contentStamp
        // and 8 the save panel.
        FragmentPreviewSingleVideoBindingImpl.includedLayouts.setIncludes(
                0,
                new String[]{"stamp_preview", "content_stamp_camera", "content_save"},
                new int[]{6, 7, 8},
                new int[]{R.layout.stamp_preview, R.layout.content_stamp_camera, R.layout.content_save});
        // Views without a binding tag are found by id and stored in slots 9 to 11 of the array
        // mapBindings returns.
        viewsWithIds = new SparseIntArray();
        FragmentPreviewSingleVideoBindingImpl.viewsWithIds.put(R.id.tvTitle, 9);
        FragmentPreviewSingleVideoBindingImpl.viewsWithIds.put(R.id.recyclerView, 10);
        FragmentPreviewSingleVideoBindingImpl.viewsWithIds.put(R.id.playerView, 11);
    }

    /**
     * mapBindings walks the view tree once and returns the twelve-slot array that the private
     * constructor unpacks.
     */
    public FragmentPreviewSingleVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, FragmentPreviewSingleVideoBindingImpl.includedLayouts, FragmentPreviewSingleVideoBindingImpl.viewsWithIds));
    }

    private FragmentPreviewSingleVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers follow the static tables: 7 and 6 are the includes, 11 and 10 the views
        // found by id, and 4 the tagged seek bar.
        super(bindingComponent, root, ((ContentStampCameraBinding)bindings[7]), ((StampPreviewBinding)bindings[6]), ((StyledPlayerView)bindings[11]), ((RecyclerView)bindings[10]), ((SeekBar)bindings[4]));
        TextView extraText = (TextView) bindings[9];
        // All bits stay set until invalidateAll narrows the value to the full-refresh bit 256.
        this.dirtyFlags = -1;
        // Linking each include to this binding routes its rebind requests through the parent.
        ViewDataBinding included = this.contentStamp;
        if (included != null) {
            setContainedBinding(included);
        }

        included = this.stampPreview;
        if (included != null) {
            setContainedBinding(included);
        }

        ((ConstraintLayout)bindings[0]).setTag(null);
        // The save panel is not passed to the base class, so it is kept in its own field and
        // linked like the other includes.
        this.contentSaveBinding = (ContentSaveBinding) bindings[8];
        if(this.contentSaveBinding != null) {
            setContainedBinding(this.contentSaveBinding);
        }

        // Clearing the tag removes the marker mapBindings used to find this view.
        this.ripplePreviewImage = bindings[1] == null ? null : ((RippleImageView)bindings[1]);
        this.ripplePreviewImage.setTag(null);
        this.alphaTitleText = bindings[2] == null ? null : ((AlphaTextView)bindings[2]);
        this.alphaTitleText.setTag(null);
        this.playButtonImage = bindings[3] == null ? null : ((RippleImageView)bindings[3]);
        this.playButtonImage.setTag(null);
        this.durationText = bindings[5] == null ? null : ((TextView)bindings[5]);
        this.durationText.setTag(null);
        this.seekBar.setTag(null);
        // Stores this binding on the root view under a keyed tag so it can be looked up from the
        // view.
        root.setTag(R.id.dataBinding, this);
        // These callback ids are what onClick switches on: 1 closes, 2 sends Save and 3 sends
        // Replay.
        this.tertiaryCallback = new ClickHandler(this, 3);
        this.primaryCallback = new ClickHandler(this, 1);
        this.secondaryCallback = new ClickHandler(this, 2);
        // Runs last so every field it touches, the three includes among them, is already assigned.
        this.invalidateAll();
    }

    /**
     * Each section runs only when its own bit, the view-model bit 128 or the full-refresh bit 256
     * is set; e.g. mask 0x181 is 256 | 128 | 1. Values of sections that are not dirty stay at 0 or
     * null and never reach the views, because the writes below use the same masks.
     */
    @Override
    public final void executeBindings() {
        long dirty;
        // Flags are copied and cleared under the lock, so a change arriving during binding sets
        // bits for the next pass instead of being lost.
        synchronized(this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Read once so every section in this pass works from the same view model, even if
        // setViewModel runs meanwhile.
        PreviewSingleViewModel viewModel = this.viewModel;
        int saveVisibility;
        int progressMax;
        StyleStamp styleStamp;
        Integer saveProgress;
        String timeLeftText;
        Drawable playDrawable;
        StampDetail stampDetail;
        int progress;
        int stampPreviewVisibility;
        // Mask 0x1d7 is 256 | 128 | 64 | 16 | 4 | 2 | 1, every bit that feeds a section; a change
        // only in bits 8 or 32 from an include skips all flow reads and reaches only the
        // executeBindingsOn calls at the end.
        if((dirty & 0x1d7L) != 0L) {
            long isSavingDirty = dirty & 0x181L;
            // The header starts hidden. It becomes visible only when the style section runs and
            // id is above zero.
            stampPreviewVisibility = 8;
            if(isSavingDirty != 0L) {
                kotlinx.coroutines.flow.StateFlow isSavingFlow;
                if(viewModel != null) {
                    isSavingFlow = viewModel.isSaving;
                }
                else {
                    isSavingFlow = null;
                }

                // Re-registers the observer on the current flow before its value is read. A null
                // view model passes null and drops the observer for local field 0.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, isSavingFlow);
                // A null flow or null value unboxes to false, which hides the save panel.
                boolean isSaving = ViewDataBinding.safeUnbox(isSavingFlow != null ? ((Boolean)isSavingFlow.getValue()) : null);
                if(isSavingDirty != 0L) {
                    dirty |= isSaving ? 16384L : 8192L;
                }

                // isSaving true gives View.VISIBLE (0) and false gives View.GONE (8), so the panel
                // appears only while a save runs.
                if(!isSaving) {
                    saveVisibility = 8;
                }
                else {
                    saveVisibility = 0;
                }
            }
            else {
                saveVisibility = 0;
            }

            // Runs on bit 2, 128 or 256 (0x182); position and duration come from one
            // ControllerDetail snapshot, so the text, max and progress agree.
            long controllerDirty = dirty & 0x182L;
            if(controllerDirty != 0L) {
                kotlinx.coroutines.flow.StateFlow controllerFlow;
                if(viewModel != null) {
                    controllerFlow = viewModel.controllerDetail;
                }
                else {
                    controllerFlow = null;
                }

                // Local id 1 pairs with case 1 in onFieldChange, which sets bit 2.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, controllerFlow);
                ControllerDetail controllerDetail;
                if(controllerFlow != null) {
                    controllerDetail = (ControllerDetail)controllerFlow.getValue();
                }
                else {
                    controllerDetail = null;
                }

                boolean playing;
                if(controllerDetail != null) {
                    // Remaining time is duration minus position, e.g. 10000 - 4000 = 6000.
                    timeLeftText = android.text.format.DateUtils.formatElapsedTime((controllerDetail.duration - controllerDetail.currentPosition) / 1000L);
                    playing = controllerDetail.isPlaying;
                    // Max and progress stay in milliseconds, so with duration 10000 and position
                    // 4000 the bar sits at 4000 of 10000, 40 percent.
                    progressMax = (int)controllerDetail.duration;
                    progress = (int)controllerDetail.currentPosition;
                }
                else {
                    // Without a controller detail the bar becomes 0 of 0, the duration text is set
                    // to null and the play icon is shown.
                    progress = 0;
                    timeLeftText = null;
                    playing = false;
                    progressMax = 0;
                }

                if(controllerDirty != 0L) {
                    dirty |= playing ? 4096L : 2048L;
                }

                // The drawable switches between two resources by playing state. With no controller
                // detail, playing is false.
                playDrawable = AppCompatResources.getDrawable(this.playButtonImage.getContext(), playing ? R.drawable.ic_pause : R.drawable.ic_play);
            }
            else {
                progress = 0;
                playDrawable = null;
                timeLeftText = null;
                progressMax = 0;
            }

            // Runs on bit 4, 128 or 256 (0x184); the style value is kept for setStyleStamp as well
            // as for the visibility decision.
            long styleDirty = dirty & 0x184L;
            if(styleDirty != 0L) {
                kotlinx.coroutines.flow.StateFlow styleFlow;
                if(viewModel != null) {
                    styleFlow = viewModel.styleStamp;
                }
                else {
                    styleFlow = null;
                }

                // Local id 2 pairs with case 2 in onFieldChange, which sets bit 4.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, styleFlow);
                if(styleFlow != null) {
                    styleStamp = (StyleStamp)styleFlow.getValue();
                }
                else {
                    styleStamp = null;
                }

                // A missing style counts as id 0. For example, id 0 hides the header
                // and 2 shows it.
                boolean showStampPreview = (styleStamp != null ? styleStamp.id : 0) > 0;
                if(styleDirty != 0L) {
                    dirty |= showStampPreview ? 1024L : 512L;
                }

                if(showStampPreview) {
                    stampPreviewVisibility = 0;
                }
            }
            else {
                styleStamp = null;
                stampPreviewVisibility = 0;
            }

            // Runs on bit 16, 128 or 256 (0x190); the progress stays a nullable Integer and is
            // handed to setIndex unchanged, so a null flow value reaches the save panel as null.
            if((dirty & 0x190L) != 0L) {
                kotlinx.coroutines.flow.StateFlow saveProgressFlow;
                if(viewModel != null) {
                    saveProgressFlow = viewModel.saveProgress;
                }
                else {
                    saveProgressFlow = null;
                }

                // Local id 4 pairs with case 4 in onFieldChange, which sets bit 16.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 4, saveProgressFlow);
                if(saveProgressFlow != null) {
                    saveProgress = (Integer)saveProgressFlow.getValue();
                }
                else {
                    saveProgress = null;
                }
            }
            else {
                saveProgress = null;
            }

            // Runs on bit 64, 128 or 256 (0x1c0); the one StampDetail read here is given to both
            // contentStamp and stampPreview.
            if((dirty & 0x1c0L) != 0L) {
                kotlinx.coroutines.flow.StateFlow stampFlow;
                if(viewModel != null) {
                    stampFlow = viewModel.stampDetail;
                }
                else {
                    stampFlow = null;
                }

                // Local id 6 pairs with case 6 in onFieldChange, which sets bit 64.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 6, stampFlow);
                if(stampFlow != null) {
                    stampDetail = (StampDetail)stampFlow.getValue();
                }
                else {
                    stampDetail = null;
                }
            }
            else {
                stampDetail = null;
            }
        }
        else {
            // Reached only when the dirty value holds bits 8 or 32 or nothing; every guarded write
            // below is then skipped.
            progress = 0;
            saveVisibility = 0;
            stampPreviewVisibility = 0;
            stampDetail = null;
            playDrawable = null;
            saveProgress = null;
            progressMax = 0;
            styleStamp = null;
            timeLeftText = null;
        }

        if((dirty & 0x1c0L) != 0L) {
            this.contentStamp.setStampDetail(stampDetail);
            this.stampPreview.setStampDetail(stampDetail);
        }

        if((dirty & 0x184L) != 0L) {
            // Visibility is applied before the style, and a hidden header still receives the style
            // value, null included.
            this.stampPreview.getRoot().setVisibility(stampPreviewVisibility);
            this.stampPreview.setStyleStamp(styleStamp);
        }

        if((dirty & 0x181L) != 0L) {
            // The panel's visibility depends on isSaving alone; its progress has its own bit 16
            // below.
            this.contentSaveBinding.getRoot().setVisibility(saveVisibility);
        }

        if((dirty & 0x190L) != 0L) {
            this.contentSaveBinding.setIndex(saveProgress);
        }

        // Bit 256 is set only by invalidateAll, so the save mode and the debounced click listeners
        // are applied once per full refresh, not on every flow change.
        if((dirty & 0x100L) != 0L) {
            // The total is fixed at 1 and is never changed by flow updates, only written again on
            // the next full refresh.
            this.contentSaveBinding.setTotal(1);
            // Click wiring: ripplePreviewImage gets callback 1, alphaTitleText callback 2 and
            // playButtonImage callback 3.
            ColorUtilsKt.setDebouncedClickListener(this.primaryCallback, this.ripplePreviewImage);
            ColorUtilsKt.setDebouncedClickListener(this.secondaryCallback, this.alphaTitleText);
            ColorUtilsKt.setDebouncedClickListener(this.tertiaryCallback, this.playButtonImage);
        }

        if((dirty & 0x182L) != 0L) {
            // Drawable, duration text and bar come from the same controller snapshot and are
            // written together under mask 0x182.
            this.playButtonImage.setImageDrawable(playDrawable);
            TextViewBindingAdapter.setText(this.durationText, timeLeftText);
            // Max is set first because SeekBar clamps progress to max. A position past the old max
            // would otherwise be cut.
            this.seekBar.setMax(progressMax);
            // Writing only on a difference leaves the bar untouched when the position has not
            // moved.
            if(progress != this.seekBar.getProgress()) {
                this.seekBar.setProgress(progress);
            }
        }

        // Included bindings are flushed here so the variables just set on them reach their views
        // in the same pass.
        executeBindingsOn(this.stampPreview);
        executeBindingsOn(this.contentStamp);
        executeBindingsOn(this.contentSaveBinding);
    }

    /**
     * Also pending when any include has work, not only when this binding's bits are set.
     */
    @Override
    public final boolean hasPendingBindings() {
        // Only this binding's own flags are read under the lock; the includes are asked
        // afterwards, outside it.
        synchronized(this) {
            if(this.dirtyFlags != 0) {
                return true;
            }
        }

        if(this.stampPreview.hasPendingBindings()) {
            return true;
        }

        if(this.contentStamp.hasPendingBindings()) {
            return true;
        }

        if(this.contentSaveBinding.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    /**
     * Bit 256 is in every mask, so the next pass refreshes every section and attaches the click
     * listeners.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assignment rather than OR is enough because bit 256 already selects every section;
            // for example a pending 0x6 becomes 0x100 and the next pass still refreshes controller
            // and style.
            this.dirtyFlags = 256;
        }

        // Each include is invalidated too, so the pass scheduled below rebuilds all of them.
        this.stampPreview.invalidateAll();
        this.contentStamp.invalidateAll();
        this.contentSaveBinding.invalidateAll();
        // Schedules executeBindings instead of running it within this call.
        this.requestRebind();
    }

    /**
     * Routes a change from a registered observable; fieldId 0 means the whole value changed. Local
     * ids 0, 1, 2, 4 and 6 match the registrations in executeBindings and set bits 1, 2, 4, 16 and
     * 64. Ids 3 and 5 set bits 8 and 32.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the caller a rebind is needed; a fieldId other than 0 sets no bit
        // and returns false.
        boolean changed = false;
        switch(localFieldId) {
            // The isSaving flow sets bit 1 inline rather than through a helper, with the same
            // fieldId 0 rule as the others.
            case 0: {
                kotlinx.coroutines.flow.StateFlow isSavingFlow = (kotlinx.coroutines.flow.StateFlow)object;
                if(fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags |= 1;
                        changed = true;
                    }
                }

                return changed;
            }
            case 1: {
                kotlinx.coroutines.flow.StateFlow controllerFlow = (kotlinx.coroutines.flow.StateFlow)object;
                return this.onChangeControllerDetail(fieldId);
            }
            case 2: {
                kotlinx.coroutines.flow.StateFlow styleFlow = (kotlinx.coroutines.flow.StateFlow)object;
                return this.onChangeStyleStamp(fieldId);
            }
            // Ids 3 and 5 carry the included stampPreview and contentStamp bindings rather than
            // flows.
            case 3: {
                StampPreviewBinding stampPreview = (StampPreviewBinding)object;
                return this.onChangeStampPreview(fieldId);
            }
            case 4: {
                kotlinx.coroutines.flow.StateFlow saveProgressFlow = (kotlinx.coroutines.flow.StateFlow)object;
                return this.onChangeSaveProgress(fieldId);
            }
            case 5: {
                ContentStampCameraBinding controls = (ContentStampCameraBinding)object;
                return this.onChangeContentStamp(fieldId);
            }
            case 6: {
                kotlinx.coroutines.flow.StateFlow stampFlow = (kotlinx.coroutines.flow.StateFlow)object;
                return this.onChangeStampDetail(fieldId);
            }
            // Unknown ids set no bit.
            default: {
                return false;
            }
        }
    }

    /**
     * Included bindings get the same owner so their flow observers follow the same lifecycle.
     */
    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The parent's owner is set first; the three includes then share it.
        super.setLifecycleOwner(lifecycleOwner);
        this.stampPreview.setLifecycleOwner(lifecycleOwner);
        this.contentStamp.setLifecycleOwner(lifecycleOwner);
        this.contentSaveBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        // Variable id 9 is the view model. Any other id is reported as not handled.
        if(9 == variableId) {
            // The value is cast without a check, so for id 9 it must be a PreviewSingleViewModel
            // or null.
            this.setViewModel(((PreviewSingleViewModel)value));
        }
        else {
            return false;
        }

        return true;
    }

    @Override
    public final void setViewModel(@Nullable PreviewSingleViewModel viewModel) {
        // The field is written before the bit, so any pass that sees bit 128 already reads the new
        // view model.
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 128 is in every section mask, so a new view model re-reads and re-registers all
            // five flows.
            this.dirtyFlags |= 128;
        }

        // 9 is the same variable id setVariable accepts; property listeners for it are told of the
        // change.
        this.notifyPropertyChanged(9);
        // The views update on a later pass, not inside this call.
        this.requestRebind();
    }

    /**
     * A whole-value change of the contentStamp include (fieldId 0) ORs in bit 32 under the lock
     * and returns true; the helpers below follow the same pattern with their own bit.
     */
    public final boolean onChangeContentStamp(int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 32;
                return true;
            }
        }

        return false;
    }

    /**
     * Bit 8 marks a change in the stampPreview include; no section mask reads it.
     */
    public final boolean onChangeStampPreview(int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 8;
                return true;
            }
        }

        return false;
    }

    /**
     * Bit 2 drives the controller section: play icon, remaining time and seek bar.
     */
    public final boolean onChangeControllerDetail(int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 2;
                return true;
            }
        }

        return false;
    }

    /**
     * Bit 16 drives only the save progress passed to setIndex.
     */
    public final boolean onChangeSaveProgress(int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 16;
                return true;
            }
        }

        return false;
    }

    /**
     * Bit 64 re-reads the stamp detail for both includes.
     */
    public final boolean onChangeStampDetail(int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 64;
                return true;
            }
        }

        return false;
    }

    /**
     * Bit 4 re-evaluates header visibility and the style passed to stampPreview.
     */
    public final boolean onChangeStyleStamp(int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 4;
                return true;
            }
        }

        return false;
    }

    /**
     * With no view model set, clicks do nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int callbackId, View view) {
        // The view model is read at tap time, not when the listener was attached, so a later
        // setViewModel takes effect without reattaching listeners.
        switch(callbackId) {
            case 1: {
                PreviewSingleViewModel viewModel = this.viewModel;
                if(viewModel != null) {
                    viewModel.back();
                }

                break;
            }
            case 2: {
                PreviewSingleViewModel viewModel = this.viewModel;
                if(viewModel != null) {
                    // Save and Replay both go through EventViewModel.sendEvent with a PreviewState
                    // object, while id 1 calls back() directly.
                    EventViewModel.sendEvent(viewModel, PreviewSingleViewModel.PreviewState.Save.INSTANCE);
                }

                break;
            }
            case 3: {
                PreviewSingleViewModel viewModel = this.viewModel;
                if(viewModel != null) {
                    EventViewModel.sendEvent(viewModel, PreviewSingleViewModel.PreviewState.Replay.INSTANCE);
                }

                break;
            }
            // Ids other than 1 to 3 are ignored.
            default: {
                break;
            }
        }
    }
}
