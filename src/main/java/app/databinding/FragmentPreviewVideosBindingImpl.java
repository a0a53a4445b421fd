/*
 * Binds the multi-item preview screen's view model to its views. Flow changes and changes reported
 * by the included bindings set bits in mDirtyFlags. executeBindings then reads the current values
 * and applies only the setters whose bits are set. The constructor maps the views, ties in three
 * included bindings and builds five click handlers, then calls invalidateAll so the first pass
 * binds everything. Clicks come back through _internalCallbackOnClick and are passed on to the
 * view model. The included bindings get their new values from each pass and then run their own
 * pending work at its end.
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
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.util.ColorUtilsKt;
import callback.ClickHandler;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.evnerio.timestamp.library.android.widgets.AlphaTextView;
import com.evnerio.timestamp.library.android.widgets.RippleImageView;
import com.evnerio.timestamp.ui.preview.multiples.PreviewMultipleViewModel;
import app.ads.EventViewModel;
import app.model.ControllerDetail;
import app.model.StampDetail;
import app.model.StyleStamp;

import java.util.List;

/**
 * Binds the multi-item preview screen. Eight view-model flows and two included bindings own dirty
 * bits 0x1 to 0x200. Bit 0x400 marks a new view model and 0x800 the one-time click listeners.
 */
public final class FragmentPreviewVideosBindingImpl extends FragmentPreviewVideosBinding implements ClickHandler.ClickListener {

    /**
     * Sized 15 to match the slot count given to mapBindings. Slot 0 is the root, and the other
     * slots are tagged views, includes, or views found by id.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(
        15);
    /**
     * Maps view ids to slots for views found by id rather than by binding tag.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 holds three included layouts at slots 11, 12 and 13 in the listed order. The
        // names, slots and layout ids must stay aligned.
        sIncludes.setIncludes(0, new String[] {"stamp_preview", "content_stamp_camera", "content_save"}, new int[] {11, 12, 13}, new int[] {R.layout.stamp_preview, R.layout.content_stamp_camera, R.layout.content_save});
        sViewsWithIds = new SparseIntArray();
        // Slot 14 is found by view id. All slots must stay below the 15 passed to mapBindings.
        sViewsWithIds.put(R.id.playerView, 14);
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x800 before
     * any pass runs. Every read and write happens inside synchronized(this).
     */
    public long mDirtyFlags = -1L;
    // views
    @Nullable
    public final ContentSaveBinding contentSaveBinding;
    /**
     * Shows the page label built from the current index and the media count.
     */
    @NonNull
    public final TextView mboundView10;
    /**
     * Back button. It follows the loading visibility and is clicked through backClickListener.
     */
    @NonNull
    public final RippleImageView mboundView2;
    /**
     * Shows the count text, follows the loading visibility and fires shareClickListener.
     */
    @NonNull
    public final AlphaTextView mboundView3;
    /**
     * Play button whose icon switches between play and pause from the progress flow.
     */
    @NonNull
    public final RippleImageView mboundView5;
    /**
     * Shows the remaining playback time.
     */
    @NonNull
    public final TextView mboundView7;
    /**
     * Previous button, hidden on the first item.
     */
    @NonNull
    public final RippleImageView mboundView8;
    /**
     * Next button, hidden on the last item or when the list is empty.
     */
    @NonNull
    public final RippleImageView mboundView9;
    /**
     * Each ClickHandler calls back into _internalCallbackOnClick with the id it was built with.
     */
    @Nullable
    public final ClickHandler playClickListener;
    @Nullable
    public final ClickHandler previousClickListener;
    @Nullable
    public final ClickHandler nextClickListener;
    @Nullable
    public final ClickHandler backClickListener;
    @Nullable
    public final ClickHandler shareClickListener;

    /**
     * Public entry for an inflated root. mapBindings walks the view tree and fills the 15-slot
     * array that the private constructor reads by index.
     */
    public FragmentPreviewVideosBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentPreviewVideosBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 12 and 11 are the content_stamp_camera and stamp_preview includes, in the order
        // set in the static block. Slot 14 is the player view found by id, and slots 4, 6 and 1
        // are the list, seek bar and counter.
        super(bindingComponent, root, (ContentStampCameraBinding) bindings[12], (StampPreviewBinding) bindings[11]
            , (StyledPlayerView) bindings[14], (RecyclerView) bindings[4]
            , (SeekBar) bindings[6], (TextView) bindings[1]
            );
        // setContainedBinding makes this binding the owner of the include, so a rebind the include
        // requests is handled by this binding.
        setContainedBinding(this.stampPreview);
        setContainedBinding(this.contentStamp);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Slot 13 is the "content_save" include, kept here as contentSaveBinding.
        this.contentSaveBinding = (ContentSaveBinding) bindings[13];
        setContainedBinding(this.contentSaveBinding);
        // Each bound view's tag is set to null after the view is stored.
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (RippleImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (AlphaTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (RippleImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (RippleImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (RippleImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.list.setTag(null);
        this.seekBar.setTag(null);
        this.counterText.setTag(null);
        // Stores this binding on the root view under that key, so it can be looked up from the
        // view.
        root.setTag(R.id.dataBinding, this);
        // The ids 1 to 5 must match the cases in _internalCallbackOnClick.
        this.playClickListener = new ClickHandler(this, 3);
        this.previousClickListener = new ClickHandler(this, 4);
        this.nextClickListener = new ClickHandler(this, 5);
        this.backClickListener = new ClickHandler(this, 1);
        this.shareClickListener = new ClickHandler(this, 2);
        // Runs last, after every field and included binding is assigned, because invalidateAll
        // calls into the includes and schedules a rebind.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // Assignment, not OR, so any bits already set are dropped; 0x800 alone still forces every
        // section to run.
        synchronized(this) {
                // Only the one-time bit is set. Every mask in executeBindings includes 0x800, so
                // the next pass recomputes every value and rebinds the listeners.
                this.mDirtyFlags = 0x800L;
        }
        // The included bindings are invalidated as well, because this binding only pushes values
        // into them.
        contentStamp.invalidateAll();
        stampPreview.invalidateAll();
        contentSaveBinding.invalidateAll();
        // Schedules executeBindings to run later rather than running it in this call.
        requestRebind();
    }

    /**
     * True if this binding has dirty bits or any include still has work. The lock covers only this
     * binding's own flags.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any included binding counts as pending here too.
        if (contentStamp.hasPendingBindings()) {
            return true;
        }
        if (stampPreview.hasPendingBindings()) {
            return true;
        }
        if (this.contentSaveBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner owner) {
        // Passed on so the included bindings observe with the same owner as this one.
        super.setLifecycleOwner(owner);
        this.contentStamp.setLifecycleOwner(owner);
        this.stampPreview.setLifecycleOwner(owner);
        this.contentSaveBinding.setLifecycleOwner(owner);
    }

    /**
     * The field is stored before the flag is raised, so the pass that follows reads the new model.
     */
    @Override
    public final void setViewModel(@Nullable PreviewMultipleViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x400 is part of every mask, so a new view model refreshes every value.
            mDirtyFlags |= 0x400L;
        }
        // 9 is the same variable id that setVariable accepts.
        notifyPropertyChanged(9);
        requestRebind();
    }

    /**
     * Returns false for any id other than 9 and leaves the view model unchanged in that case.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (9 == variableId) {
            setViewModel((PreviewMultipleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Returns true only for a known slot and fieldId 0. That result tells the data binding runtime
     * to request a rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateStateFlowRegistration, and slots 3 and 9 are the
        // included bindings. Slot n sets bit 1 << n; for example, slot 6 sets 0x40.
        switch (localFieldId) {
            case 0 : {
                kotlinx.coroutines.flow.StateFlow processingFlow = (kotlinx.coroutines.flow.StateFlow) object;
                return onChangeViewModelProcessingFlow(fieldId);
            }
            case 1 : {
                kotlinx.coroutines.flow.StateFlow loadingFlow = (kotlinx.coroutines.flow.StateFlow) object;
                return onChangeViewModelLoadingFlow(fieldId);
            }
            case 2 : {
                kotlinx.coroutines.flow.StateFlow progressFlow = (kotlinx.coroutines.flow.StateFlow) object;
                return onChangeViewModelProgressFlowState(fieldId);
            }
            case 3 : {
                ContentStampCameraBinding contentStampBinding = (ContentStampCameraBinding) object;
                return onChangeContentStamp(fieldId);
            }
            case 4 : {
                kotlinx.coroutines.flow.StateFlow selectedIndexFlow = (kotlinx.coroutines.flow.StateFlow) object;
                return onChangeViewModelSelectedIndexFlowState(fieldId);
            }
            case 5 : {
                kotlinx.coroutines.flow.StateFlow stampDetailFlow = (kotlinx.coroutines.flow.StateFlow) object;
                return onChangeViewModelStampDetail(fieldId);
            }
            case 6 : {
                kotlinx.coroutines.flow.StateFlow currentIndexFlow = (kotlinx.coroutines.flow.StateFlow) object;
                return onChangeViewModelCurrentIndexFlowState(fieldId);
            }
            case 7 : {
                kotlinx.coroutines.flow.StateFlow styleStampFlow = (kotlinx.coroutines.flow.StateFlow) object;
                return onChangeViewModelStyleStampFlow(fieldId);
            }
            case 8 : {
                kotlinx.coroutines.flow.StateFlow mediaUrisFlow = (kotlinx.coroutines.flow.StateFlow) object;
                return onChangeViewModelMediaUrisFlowState(fieldId);
            }
            case 9 : {
                StampPreviewBinding stampPreviewBinding = (StampPreviewBinding) object;
                return onChangeStampPreview(fieldId);
            }
        }
        // Unknown slots report no change.
        return false;
    }
    private boolean onChangeViewModelProcessingFlow(int fieldId) {
        // Only fieldId 0 counts as a change. Other ids return false and leave the flags alone.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelLoadingFlow(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelProgressFlowState(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bits 0x8 and 0x200 from the includes only cause a pass. executeBindings computes nothing for
     * them and just lets the includes run their pending work.
     */
    public final boolean onChangeContentStamp(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelSelectedIndexFlowState(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelStampDetail(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelCurrentIndexFlowState(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelStyleStampFlow(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelMediaUrisFlowState(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeStampPreview(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each section reads one or two flows, registers them in their slots, and derives display
     * values. The setters afterwards apply those values, each guarded by the same mask.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // The lock is held only for the copy and clear, never while views are touched.
        synchronized(this) {
            // Flags are copied and cleared under the lock. A change that arrives during the pass
            // sets them again for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel is read once, so a setViewModel call during the pass cannot mix two models.
        PreviewMultipleViewModel viewModel = this.viewModel;
        int loadingVisibility;
        Integer selectedIndex;
        int mediaCount;
        int nextVisibility;
        String pageText;
        String countText;
        int contentSaveVisibility;
        String remainingTime;
        int previousVisibility;
        Drawable playDrawable;
        StampDetail stampDetail;
        StyleStamp styleStamp;
        int stampPreviewVisibility;
        int durationMax;
        int currentPosition;

        // 0xdf7 is every low bit except 0x8 and 0x200. Changes reported by the included bindings
        // need no value here and reach them only through executePendingBindings at the end.
        if ((dirtyFlags & 0xdf7L) != 0) {
            // 0xc01 is the processing bit plus 0x400 and 0x800, so this section also runs for a
            // new model or a full invalidation. Every later mask adds those two bits the same way.
            if ((dirtyFlags & 0xc01L) != 0) {
                kotlinx.coroutines.flow.StateFlow processingFlow;
                if (viewModel != null) {
                    processingFlow = viewModel.processingFlow;
                } else {
                    processingFlow = null;
                }
                // Registers the current flow in slot 0 so later emissions reach onFieldChange as
                // slot 0. With a null flow, slot 0 is left observing nothing.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, processingFlow);
                // A null flow or a null value unboxes to false.
                boolean processing = ViewDataBinding.safeUnbox(processingFlow != null ? (Boolean) processingFlow.getValue() : null);
                if ((dirtyFlags & 0xc01L) != 0) {
                    dirtyFlags |= processing ? 0x20000L : 0x10000L;
                }
                // The save panel is visible only while processing and gone (8) otherwise.
                if (!processing) {
                    contentSaveVisibility = 8;
                } else {
                    contentSaveVisibility = 0;
                }
            } else {
                contentSaveVisibility = 0;
            }

            if ((dirtyFlags & 0xc02L) != 0) {
                kotlinx.coroutines.flow.StateFlow loadingFlow;
                if (viewModel != null) {
                    loadingFlow = viewModel.loadingFlow;
                } else {
                    loadingFlow = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, loadingFlow);
                // Unboxes the same way as processing, so a missing flow or value means not
                // loading.
                boolean loading = ViewDataBinding.safeUnbox(loadingFlow != null ? (Boolean) loadingFlow.getValue() : null);
                if ((dirtyFlags & 0xc02L) != 0) {
                    dirtyFlags |= loading ? 0x2000L : 0x1000L;
                }
                // While loading, the back and share buttons, the list and the counter become
                // invisible (4), which keeps their space, rather than gone.
                if (loading) {
                    loadingVisibility = 4;
                } else {
                    loadingVisibility = 0;
                }
            } else {
                loadingVisibility = 0;
            }

            if ((dirtyFlags & 0xc04L) != 0) {
                kotlinx.coroutines.flow.StateFlow progressFlow;
                if (viewModel != null) {
                    progressFlow = viewModel.progressFlow;
                } else {
                    progressFlow = null;
                }
                // Slot 2 carries the progress flow, whose ControllerDetail supplies the play
                // state, remaining time, duration and position.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, progressFlow);
                ControllerDetail controllerDetail;
                if (progressFlow != null) {
                    controllerDetail = (ControllerDetail) progressFlow.getValue();
                } else {
                    controllerDetail = null;
                }
                boolean playing;
                if (controllerDetail != null) {
                    playing = controllerDetail.isPlaying;
                    // Passes the time left. For example, duration 10000 and position 4000 give
                    // 6000.
                    remainingTime = android.text.format.DateUtils.formatElapsedTime((controllerDetail.duration - controllerDetail.currentPosition) / 1000L);
                    // Both long values are narrowed to int for the seek bar, and only values up to
                    // Integer.MAX_VALUE arrive unchanged.
                    durationMax = (int) controllerDetail.duration;
                    currentPosition = (int) controllerDetail.currentPosition;
                } else {
                    remainingTime = null;
                    durationMax = 0;
                    // With no controller detail, the time text is null and the bar gets a max and
                    // position of 0.
                    playing = false;
                    currentPosition = 0;
                }
                if ((dirtyFlags & 0xc04L) != 0) {
                    dirtyFlags |= playing ? 0x80000L : 0x40000L;
                }
                // The icon follows the playing flag. With no controller detail, the state counts
                // as not playing.
                playDrawable = AppCompatResources.getDrawable(this.mboundView5.getContext(), playing ? R.drawable.ic_pause : R.drawable.ic_play);
            } else {
                remainingTime = null;
                durationMax = 0;
                playDrawable = null;
                currentPosition = 0;
            }

            // The selected index goes to the save panel as read, including null when there is no
            // flow or value.
            if ((dirtyFlags & 0xc10L) != 0) {
                kotlinx.coroutines.flow.StateFlow selectedIndexFlow;
                if (viewModel != null) {
                    selectedIndexFlow = viewModel.selectedIndexFlow;
                } else {
                    selectedIndexFlow = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 4, selectedIndexFlow);
                if (selectedIndexFlow != null) {
                    selectedIndex = (Integer) selectedIndexFlow.getValue();
                } else {
                    selectedIndex = null;
                }
            } else {
                selectedIndex = null;
            }

            if ((dirtyFlags & 0xc20L) != 0) {
                kotlinx.coroutines.flow.StateFlow stampDetailFlow;
                if (viewModel != null) {
                    stampDetailFlow = viewModel.stampDetail;
                } else {
                    stampDetailFlow = null;
                }
                // Slot 5 watches the stamp detail, which goes to both stampPreview and
                // contentStamp.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 5, stampDetailFlow);
                if (stampDetailFlow != null) {
                    stampDetail = (StampDetail) stampDetailFlow.getValue();
                } else {
                    stampDetail = null;
                }
            } else {
                stampDetail = null;
            }

            // 0xd40 covers both currentIndex and mediaUris, because the page text and the next
            // button depend on both.
            if ((dirtyFlags & 0xd40L) != 0) {
                kotlinx.coroutines.flow.StateFlow currentIndexFlow;
                kotlinx.coroutines.flow.StateFlow mediaUrisFlow;
                if (viewModel != null) {
                    currentIndexFlow = viewModel.currentIndexFlow;
                    mediaUrisFlow = viewModel.mediaUrisFlow;
                } else {
                    currentIndexFlow = null;
                    mediaUrisFlow = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 6, currentIndexFlow);
                // Both slots are registered again even if only one changed, so each stays
                // observed.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 8, mediaUrisFlow);
                Integer currentIndexValue;
                if (currentIndexFlow != null) {
                    currentIndexValue = (Integer) currentIndexFlow.getValue();
                } else {
                    currentIndexValue = null;
                }
                List mediaUris;
                if (mediaUrisFlow != null) {
                    mediaUris = (List) mediaUrisFlow.getValue();
                } else {
                    mediaUris = null;
                }
                int currentIndex;
                if (currentIndexValue == null) {
                    // A null index counts as the first item.
                    currentIndex = 0;
                } else {
                    currentIndex = currentIndexValue;
                }
                if (mediaUris != null) {
                    // A missing list counts as 0 items.
                    mediaCount = mediaUris.size();
                } else {
                    mediaCount = 0;
                }
                // The page number is 1-based. Index 0 of 3 items passes 1 and 3, and an empty list
                // passes 1 and 0.
                int pageNumber = currentIndex + 1;
                int lastIndex = mediaCount - 1;
                // Formats R.string.page_label from mboundView10's resources with the page number
                // and the count.
                pageText = this.mboundView10.getResources().getString(R.string.page_label, Integer.valueOf(pageNumber), Integer.valueOf(mediaCount));
                // Next is shown only before the last item. With 3 items, index 2 hides it, and an
                // empty list hides it because lastIndex is -1.
                boolean hasNext = currentIndex < lastIndex;
                if ((dirtyFlags & 0xd40L) != 0) {
                    dirtyFlags |= hasNext ? 0x200000L : 0x100000L;
                }
                // Visibility values 0 and 8 are View.VISIBLE and View.GONE.
                nextVisibility = hasNext ? 0 : 8;
                // Previous depends only on the index and is hidden at index 0.
                if ((dirtyFlags & 0xc40L) != 0) {
                    // Index 0 hides previous. After a change to mediaUris alone, this branch is
                    // skipped and the default is not applied, because 0xc40 is unset.
                    boolean isFirst = currentIndex == 0;
                    if ((dirtyFlags & 0xc40L) != 0) {
                        dirtyFlags |= isFirst ? 0x8000L : 0x4000L;
                    }
                    if (isFirst) {
                        previousVisibility = 8;
                    } else {
                        previousVisibility = 0;
                    }
                } else {
                    previousVisibility = 0;
                }
                // The count text reads only mediaUris. An index-only change leaves it null, and
                // its setter is gated by the same 0xd00 mask.
                if ((dirtyFlags & 0xd00L) != 0) {
                    // Formats R.string.page_count with the media count alone.
                    countText = this.mboundView3.getResources().getString(R.string.page_count, Integer.valueOf(mediaCount));
                } else {
                    countText = null;
                }
            } else {
                nextVisibility = 0;
                previousVisibility = 0;
                mediaCount = 0;
                pageText = null;
                countText = null;
            }

            if ((dirtyFlags & 0xc80L) != 0) {
                kotlinx.coroutines.flow.StateFlow styleStampFlow;
                if (viewModel != null) {
                    styleStampFlow = viewModel.styleStampFlow;
                } else {
                    styleStampFlow = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 7, styleStampFlow);
                if (styleStampFlow != null) {
                    styleStamp = (StyleStamp) styleStampFlow.getValue();
                } else {
                    styleStamp = null;
                }
                // A missing style, or an id of 0 or less, hides the stampPreview root.
                boolean hasStyle = (styleStamp != null ? styleStamp.id : 0) > 0;
                if ((dirtyFlags & 0xc80L) != 0) {
                    dirtyFlags |= hasStyle ? 0x800000L : 0x400000L;
                }
                stampPreviewVisibility = hasStyle ? 0 : 8;
            } else {
                stampPreviewVisibility = 0;
                styleStamp = null;
            }
        } else {
            stampPreviewVisibility = 0;
            contentSaveVisibility = 0;
            nextVisibility = 0;
            loadingVisibility = 0;
            durationMax = 0;
            mediaCount = 0;
            previousVisibility = 0;
            currentPosition = 0;
            playDrawable = null;
            styleStamp = null;
            remainingTime = null;
            selectedIndex = null;
            stampDetail = null;
            countText = null;
            pageText = null;
        }
        // Each setter is gated by the same mask its value was computed under. Values from skipped
        // branches are defaults and must not be applied.
        if ((dirtyFlags & 0xc20L) != 0) {
            // Both includes receive the same detail and apply it in their own pending work at the
            // end of this pass.
            this.stampPreview.setStampDetail(stampDetail);
            this.contentStamp.setStampDetail(stampDetail);
        }
        if ((dirtyFlags & 0xc80L) != 0) {
            this.stampPreview.getRoot().setVisibility(stampPreviewVisibility);
            // The style is passed on even when the preview is hidden, so its content is current
            // once it shows again.
            this.stampPreview.setStyleStamp(styleStamp);
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            // The save panel's root follows the processing flag computed above.
            this.contentSaveBinding.getRoot().setVisibility(contentSaveVisibility);
        }
        if ((dirtyFlags & 0xc10L) != 0) {
            // The save panel gets the selected index here and the media total under the mediaUris
            // mask below.
            this.contentSaveBinding.setIndex(selectedIndex);
        }
        if ((dirtyFlags & 0xd00L) != 0) {
            // The total and the count text share the mediaUris mask, so both update together.
            this.contentSaveBinding.setTotal(mediaCount);
            TextViewBindingAdapter.setText(this.mboundView3, countText);
        }
        if ((dirtyFlags & 0xd40L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView10, pageText);
            // The page text and the next button's visibility are applied together, because both
            // depend on the index and the list.
            this.mboundView9.setVisibility(nextVisibility);
        }
        // Listeners are bound only on passes after invalidateAll.
        if ((dirtyFlags & 0x800L) != 0) {
            // Each button gets its handler through ColorUtilsKt.setDebouncedClickListener. The
            // share handler goes on mboundView3, the text view.
            ColorUtilsKt.setDebouncedClickListener(this.backClickListener, this.mboundView2);
            ColorUtilsKt.setDebouncedClickListener(this.shareClickListener, this.mboundView3);
            ColorUtilsKt.setDebouncedClickListener(this.playClickListener, this.mboundView5);
            ColorUtilsKt.setDebouncedClickListener(this.previousClickListener, this.mboundView8);
            ColorUtilsKt.setDebouncedClickListener(this.nextClickListener, this.mboundView9);
        }
        if ((dirtyFlags & 0xc02L) != 0) {
            // One loading value drives four views, so they always hide and show together.
            this.mboundView2.setVisibility(loadingVisibility);
            this.mboundView3.setVisibility(loadingVisibility);
            this.list.setVisibility(loadingVisibility);
            this.counterText.setVisibility(loadingVisibility);
        }
        if ((dirtyFlags & 0xc04L) != 0) {
            // Icon, time text and bar are all applied from the same ControllerDetail read in this
            // pass.
            this.mboundView5.setImageDrawable(playDrawable);
            TextViewBindingAdapter.setText(this.mboundView7, remainingTime);
            // The max is set before the progress. setProgress clamps to the current max, so the
            // reverse order would cut the position short when the duration grows.
            this.seekBar.setMax(durationMax);
            ProgressBar progressBar = this.seekBar;
            // Skips the call when the bar already shows this position.
            if (currentPosition != progressBar.getProgress()) {
                progressBar.setProgress(currentPosition);
            }
        }
        if ((dirtyFlags & 0xc40L) != 0) {
            // Previous has its own 0xc40 mask, so a change to mediaUris alone leaves it untouched.
            this.mboundView8.setVisibility(previousVisibility);
        }
        // The included bindings run their pending work after this pass has pushed its new values
        // into them.
        executeBindingsOn(this.contentStamp);
        executeBindingsOn(this.stampPreview);
        executeBindingsOn(this.contentSaveBinding);
    }

    /**
     * The model is read once per branch, so the null check and the call use the same instance even
     * if setViewModel runs between clicks.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {

        // Each branch does nothing while no view model is set. sourceId is the id the ClickHandler
        // was built with; for example, 4 comes from previousClickListener.
        switch(sourceId) {
            case 1: {
                PreviewMultipleViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    // Id 1, the back button, calls onBackPressed.
                    viewModel.onBackPressed();
                }
                break;
            }
            case 2: {
                PreviewMultipleViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    // Id 2, the share view, sends the Save event through EventViewModel.sendEvent.
                    EventViewModel.sendEvent(viewModel, PreviewMultipleViewModel.UiEvent.Save.INSTANCE);
                }
                break;
            }
            case 3: {
                PreviewMultipleViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    // Id 3, the play button, sends the ResetStamp event.
                    EventViewModel.sendEvent(viewModel, PreviewMultipleViewModel.UiEvent.ResetStamp.INSTANCE);
                }
                break;
            }
            case 4: {
                PreviewMultipleViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    // Id 4, the previous button, calls onBackClicked.
                    viewModel.onBackClicked();
                }
                break;
            }
            case 5: {
                PreviewMultipleViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    // Id 5, the next button, calls onNextClicked.
                    viewModel.onNextClicked();
                }
                break;
            }
        }
    }
}
