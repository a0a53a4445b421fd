/*
 * Binds the multi-page preview screen to PreviewMultipleViewModel. executeBindings() snapshots and
 * clears a dirty bitmask, then re-subscribes each of seven StateFlows to its slot and reads their
 * current values. From those values it derives visibilities and strings and pushes each one into
 * its view or included binding under a mask, then runs the three included bindings. Flow emissions
 * come back through onFieldChange(), which sets that slot's bit so the next pass redoes only the
 * affected work. Four ClickHandler objects route taps into _internalCallbackOnClick(), which calls
 * the current view model.
 */
package app.databinding;

import com.evnerio.timestamp.R;
import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ViewBindings;
import callback.ClickHandler;
import com.evnerio.timestamp.library.android.widgets.AlphaTextView;
import com.evnerio.timestamp.library.android.widgets.RippleImageView;
import com.evnerio.timestamp.ui.preview.multiples.PreviewMultipleViewModel;
import app.model.StampDetail;
import app.model.StyleStamp;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ads.EventViewModel;

import java.util.List;

/**
 * Binding for the multi-page preview screen, with three included bindings. onFieldChange() cases 0 to 8 set
 * bits 0x1 to 0x100 in order, 0x200 is the view model replaced, and 0x400 is a full rebind. Every
 * mask in executeBindings() contains 0x600, so either of the last two recomputes all view-model outputs.
 */
public final class FragmentPreviewPhotosBindingImpl extends FragmentPreviewPhotosBinding implements ClickHandler.ClickListener {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are 13 slots, matching the count passed in the constructor. Slots 8, 9 and 10 hold
        // the included layouts, which the constructor casts to StampPreviewBinding,
        // ContentStampCameraBinding and ContentSaveBinding. Reordering either list breaks those
        // casts.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0
                , new String[] {"stamp_preview", "content_stamp_camera", "content_save"}
                , new int[] {8, 9, 10}
                , new int[] {R.layout.stamp_preview, R.layout.content_stamp_camera, R.layout.content_save});
        sViewsWithIds = new SparseIntArray();
        // These ids fill slots 11 and 12, which are read back as the View and AppCompatImageView
        // passed to super.
        sViewsWithIds.put(R.id.viewDivider, 11);
        sViewsWithIds.put(R.id.ivPreview, 12);
    }
    /**
     * The field names do not follow the ids: firstClickListener carries id 4 (saveImage), while
     * the second, third and fourth listeners carry ids 1, 2 and 3.
     */
    @Nullable
    public final ClickHandler firstClickListener;
    @Nullable
    public final ClickHandler secondClickListener;
    @Nullable
    public final ClickHandler thirdClickListener;
    @Nullable
    public final ClickHandler fourthClickListener;

    /**
     * This is the slot 10 include. It is declared here rather than in the base class, but it is
     * invalidated, given the lifecycle owner and executed alongside contentStamp and stampPreview.
     */
    @Nullable
    public final ContentSaveBinding contentSaveBinding;
    @NonNull
    public final RippleImageView deleteImage;
    @NonNull
    public final RippleImageView previewImage;
    @NonNull
    public final RippleImageView saveImage;
    @NonNull
    public final AlphaTextView pageCountText;
    @NonNull
    public final TextView pageLabel;
    /**
     * It starts with all bits set, but the constructor's invalidateAll() replaces it with 0x400
     * before any pass. Bits from 0x800 upward are set only inside executeBindings() to record
     * which branch each boolean took, and no mask tests them.
     */
    public long mDirtyFlags = -1L;

    /**
     * This is the inflation entry point. mapBindings walks the root into 13 slots using the
     * include and id tables above, and the private constructor then casts each slot to its view
     * type.
     */
    public FragmentPreviewPhotosBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private FragmentPreviewPhotosBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (ContentStampCameraBinding) bindings[9], (AppCompatImageView) bindings[12], (StampPreviewBinding) bindings[8]
                , (RecyclerView) bindings[4], (TextView) bindings[1]
                , (View) bindings[11]
                );
        // Registering the included bindings as contained lets their rebind requests go through
        // this parent binding.
        ViewDataBinding contentStamp = this.contentStamp;
        if (contentStamp != null) { setContainedBinding(contentStamp); }
        ViewDataBinding stampPreview = this.stampPreview;
        if (stampPreview != null) { setContainedBinding(stampPreview); }
        ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        contentSaveBinding = (ContentSaveBinding) bindings[10];
        if (contentSaveBinding != null) { setContainedBinding(contentSaveBinding); }
        // The directly bound views come from slots 1 to 7. Slots 1 and 4 already went to the base
        // class as titleText and recyclerView.
        previewImage = (RippleImageView) bindings[2];
        this.previewImage.setTag(null);
        pageCountText = (AlphaTextView) bindings[3];
        this.pageCountText.setTag(null);
        deleteImage = (RippleImageView) bindings[5];
        this.deleteImage.setTag(null);
        saveImage = (RippleImageView) bindings[6];
        this.saveImage.setTag(null);
        pageLabel = (TextView) bindings[7];
        this.pageLabel.setTag(null);
        this.recyclerView.setTag(null);
        this.titleText.setTag(null);
        // Storing this binding under R.id.dataBinding on the root lets it be looked up again from
        // the view.
        root.setTag(R.id.dataBinding, this);
        // Click ids: 1 is previewImage, 2 is pageCountText, 3 is deleteImage and 4 is saveImage,
        // as wired in executeBindings().
        firstClickListener = new ClickHandler(this, 4);
        secondClickListener = new ClickHandler(this, 1);
        thirdClickListener = new ClickHandler(this, 2);
        fourthClickListener = new ClickHandler(this, 3);
        // This runs last, so every field and handler exists before the first pass is requested.
        // That pass sees 0x400 and binds everything, including the click listeners.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This assigns 0x400 outright, and that bit lies inside every mask executeBindings() tests.
            mDirtyFlags = 1024L;
        }
        // Each included binding gets its own full rebind as well.
        stampPreview.invalidateAll();
        contentStamp.invalidateAll();
        contentSaveBinding.invalidateAll();
        // requestRebind() schedules executeBindings() rather than running it here.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work in any included binding counts as pending here too.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The children are checked only after the lock is released, and the first pending one ends
        // the check.
        if (stampPreview.hasPendingBindings()) {
            return true;
        }
        if (contentStamp.hasPendingBindings()) {
            return true;
        }
        if (contentSaveBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The included bindings receive the same lifecycle owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        stampPreview.setLifecycleOwner(lifecycleOwner);
        contentStamp.setLifecycleOwner(lifecycleOwner);
        contentSaveBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Each case number equals the slot index passed to updateStateFlowRegistration in executeBindings(). Only field id 0 marks a slot
     * dirty.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // changed stays false when fieldId is not 0, so in that case slot 0 reports no change.
        boolean changed = false;
        switch (localFieldId) {
            // Slot 0 is the processing flow. Its bit is set inline, while every other slot
            // delegates to a handler with the same shape.
            case 0 :
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
                        changed = true;
                    }
                }
                return changed;
            case 1 :
                return onChangeViewModelBusy(fieldId);
            case 2 :
                return onChangeContentStamp(fieldId);
            case 3 :
                return onChangeViewModelProcessedCount(fieldId);
            case 4 :
                return onChangeViewModelStampDetail(fieldId);
            case 5 :
                return onChangeViewModelCurrentIndex(fieldId);
            case 6 :
                return onChangeViewModelStyleStamp(fieldId);
            case 7 :
                return onChangeViewModelMediaUris(fieldId);
            case 8 :
                return onChangeStampPreview(fieldId);
            // An unknown slot reports no change.
            default:
                return false;
        }
    }
    /**
     * Every handler below follows the same rule. Only fieldId 0 sets its bit and returns true, and
     * any other field id leaves the flags untouched and returns false.
     */
    public final boolean onChangeViewModelBusy(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
    /**
     * 0x4 lies outside the 0x6fb gate, so a pass started by this bit alone skips all view-model
     * reads and only runs the included bindings at the end.
     */
    public final boolean onChangeContentStamp(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeViewModelProcessedCount(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeViewModelStampDetail(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeViewModelCurrentIndex(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeViewModelStyleStamp(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeViewModelMediaUris(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }
    /**
     * Like 0x4, 0x100 lies outside 0x6fb, so this bit alone leads only to the trailing
     * executeBindingsOn() calls.
     */
    public final boolean onChangeStampPreview(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (9 == variableId) {
            setViewModel((PreviewMultipleViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable PreviewMultipleViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        // Observers of this binding are told that property 9 changed, and then a pass is
        // scheduled.
        notifyPropertyChanged(9);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local, so every flow in this pass comes from the same
        // model even if setViewModel() runs meanwhile.
        PreviewMultipleViewModel viewModel = this.viewModel;
        int contentSaveVisibility;
        int busyVisibility;
        Integer processedCount;
        int mediaCount;
        String pageLabelText;
        int saveImageVisibility;
        StyleStamp styleStamp;
        int deleteImageVisibility;
        StampDetail stampDetail;
        String pageCountValue;
        int stampPreviewVisibility;
        // 0x6fb is every bit except 0x4 and 0x100, the two nested-binding bits, which need no
        // view-model reads.
        if ((dirtyFlags & 0x6fbL) != 0) {
            // 0x601 is the processing flow (slot 0), the view model or a full rebind. The same mask
            // gates applying the result below.
            long processingDirty = dirtyFlags & 0x601L;
            if (processingDirty != 0) {
                kotlinx.coroutines.flow.StateFlow viewModelProcessing;
                if (viewModel != null) {
                    viewModelProcessing = viewModel.processingFlow;
                } else {
                    viewModelProcessing = null;
                }
                // Re-registering slot 0 points it at the current model's flow, or at nothing when
                // that flow is null, so later emissions arrive as onFieldChange(0, ...).
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelProcessing);
                // A missing model, flow or value unboxes to false, which leaves the save include
                // GONE.
                boolean processing = ViewDataBinding.safeUnbox(viewModelProcessing != null ? (Boolean) viewModelProcessing.getValue() : null);
                if (processingDirty != 0) {
                    // Bits 0x8000 and 0x10000 only record the branch taken, and nothing below
                    // tests them.
                    dirtyFlags |= processing ? 0x10000L : 0x8000L;
                }
                contentSaveVisibility = processing ? View.VISIBLE : View.GONE;
            } else {
                // Placeholders in these else branches are never applied. Each output is written
                // only under the mask that computed it.
                contentSaveVisibility = 0;
            }
            long busyDirty = dirtyFlags & 0x602L;
            if (busyDirty != 0) {
                kotlinx.coroutines.flow.StateFlow viewModelBusy;
                if (viewModel != null) {
                    viewModelBusy = viewModel.getBusyFlow();
                } else {
                    viewModelBusy = null;
                }
                // Slot 1 pairs with onFieldChange() case 1 and bit 0x2, which matches mask 0x602.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelBusy);
                // Null unboxes to false, which leaves the four busy-controlled views VISIBLE.
                boolean busy = ViewDataBinding.safeUnbox(viewModelBusy != null ? (Boolean) viewModelBusy.getValue() : null);
                if (busyDirty != 0) {
                    dirtyFlags |= busy ? 0x1000L : 0x800L;
                }
                // INVISIBLE, not GONE, is used here, so the four views hidden while busy keep
                // their layout space.
                busyVisibility = busy ? View.INVISIBLE : View.VISIBLE;
            } else {
                busyVisibility = 0;
            }
            if ((dirtyFlags & 0x608L) != 0) {
                kotlinx.coroutines.flow.StateFlow viewModelProcessedCount;
                if (viewModel != null) {
                    viewModelProcessedCount = viewModel.getProcessedCountFlow();
                } else {
                    viewModelProcessedCount = null;
                }
                // Slot 3 pairs with onFieldChange() case 3, which sets 0x8, matching mask 0x608.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 3, viewModelProcessedCount);
                // processedCount stays a nullable Integer and is passed to
                // contentSaveBinding.setIndex() unchanged.
                if (viewModelProcessedCount != null) {
                    processedCount = (Integer) viewModelProcessedCount.getValue();
                } else {
                    processedCount = null;
                }
            } else {
                processedCount = null;
            }
            if ((dirtyFlags & 0x610L) != 0) {
                kotlinx.coroutines.flow.StateFlow viewModelStampDetail;
                if (viewModel != null) {
                    viewModelStampDetail = viewModel.stampDetail;
                } else {
                    viewModelStampDetail = null;
                }
                // Slot 4 pairs with case 4 and bit 0x10, which matches mask 0x610.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 4, viewModelStampDetail);
                if (viewModelStampDetail != null) {
                    stampDetail = (StampDetail) viewModelStampDetail.getValue();
                } else {
                    stampDetail = null;
                }
            } else {
                stampDetail = null;
            }
            long indexDirty = dirtyFlags & 0x6a0L;
            if (indexDirty != 0) {
                kotlinx.coroutines.flow.StateFlow viewModelCurrentIndex;
                kotlinx.coroutines.flow.StateFlow viewModelMediaUris;
                if (viewModel != null) {
                    viewModelCurrentIndex = viewModel.currentIndex;
                    viewModelMediaUris = viewModel.mediaUrisFlow;
                } else {
                    viewModelMediaUris = null;
                    viewModelCurrentIndex = null;
                }
                // Slots 5 and 7 set 0x20 and 0x80. Together with 0x600 they make mask 0x6a0.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 5, viewModelCurrentIndex);
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 7, viewModelMediaUris);
                Integer currentIndexValue;
                if (viewModelCurrentIndex != null) {
                    currentIndexValue = (Integer) viewModelCurrentIndex.getValue();
                } else {
                    currentIndexValue = null;
                }
                List mediaUris;
                if (viewModelMediaUris != null) {
                    // The list is used only for its size, never for its elements.
                    mediaUris = (List) viewModelMediaUris.getValue();
                } else {
                    mediaUris = null;
                }
                // A null index counts as 0 and a null list as empty. For index 0 of 3 uris, the
                // label args are (1, 3), hasNext is true because 0 < 2, and deleteImage is GONE.
                // For index 2 of 3, hasNext is false and saveImage is GONE. An empty list gives
                // (1, 0) and hasNext false, since 0 < -1 fails.
                int index = currentIndexValue == null ? 0 : currentIndexValue;
                if (mediaUris != null) {
                    mediaCount = mediaUris.size();
                } else {
                    mediaCount = 0;
                }
                // lastIndex is -1 for an empty list, which makes hasNext false for any index of 0
                // or more.
                int lastIndex = mediaCount - 1;
                // page_label takes a 1-based page number and the total, so index 1 of 4 gives the
                // arguments (2, 4).
                pageLabelText = pageLabel.getResources().getString(R.string.page_label, Integer.valueOf(index + 1), Integer.valueOf(mediaCount));
                boolean hasNext = index < lastIndex;
                if (indexDirty != 0) {
                    dirtyFlags |= hasNext ? 0x40000L : 0x20000L;
                }
                saveImageVisibility = hasNext ? View.VISIBLE : View.GONE;
                // Delete visibility depends only on the index, so it is recomputed under 0x620 and
                // not when only the list changes.
                long currentIndexDirty = dirtyFlags & 0x620L;
                if (currentIndexDirty != 0) {
                    boolean isFirst = index == 0;
                    if (currentIndexDirty != 0) {
                        dirtyFlags |= isFirst ? 0x4000L : 0x2000L;
                    }
                    // Index 0 hides deleteImage. Any other index, including a negative one, shows
                    // it.
                    deleteImageVisibility = isFirst ? View.GONE : View.VISIBLE;
                } else {
                    deleteImageVisibility = 0;
                }
                // The page count depends only on the list size, so only 0x680 refreshes it.
                if ((dirtyFlags & 0x680L) != 0) {
                    Resources resources = pageCountText.getResources();
                    // page_count receives only the total, for example 3 for three uris.
                    pageCountValue = resources.getString(R.string.page_count, Integer.valueOf(mediaCount));
                } else {
                    pageCountValue = null;
                }
            } else {
                saveImageVisibility = 0;
                pageLabelText = null;
                pageCountValue = null;
                deleteImageVisibility = 0;
                mediaCount = 0;
            }
            long styleStampDirty = dirtyFlags & 0x640L;
            if (styleStampDirty != 0) {
                kotlinx.coroutines.flow.StateFlow viewModelStyleStamp;
                if (viewModel != null) {
                    viewModelStyleStamp = viewModel.styleStampFlow;
                } else {
                    viewModelStyleStamp = null;
                }
                // Slot 6 pairs with case 6 and bit 0x40, which matches mask 0x640.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 6, viewModelStyleStamp);
                if (viewModelStyleStamp != null) {
                    styleStamp = (StyleStamp) viewModelStyleStamp.getValue();
                } else {
                    styleStamp = null;
                }
                // A null style stamp counts as id 0. The stampPreview is shown only for a positive
                // id.
                boolean hasStyle = (styleStamp != null ? styleStamp.id : 0) > 0;
                if (styleStampDirty != 0) {
                    dirtyFlags |= hasStyle ? 0x100000L : 0x80000L;
                }
                stampPreviewVisibility = hasStyle ? View.VISIBLE : View.GONE;
            } else {
                styleStamp = null;
                stampPreviewVisibility = 0;
            }
        } else {
            saveImageVisibility = 0;
            pageLabelText = null;
            contentSaveVisibility = 0;
            busyVisibility = 0;
            processedCount = null;
            pageCountValue = null;
            styleStamp = null;
            deleteImageVisibility = 0;
            mediaCount = 0;
            stampDetail = null;
            stampPreviewVisibility = 0;
        }
        // The contentStamp and stampPreview both receive the stamp detail, even when it is null.
        if ((dirtyFlags & 0x610L) != 0) {
            contentStamp.setStampDetail(stampDetail);
            this.stampPreview.setStampDetail(stampDetail);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            // Hiding the include's root removes the stamp preview when the style id is not
            // positive. The style object is still pushed, possibly null.
            this.stampPreview.getRoot().setVisibility(stampPreviewVisibility);
            this.stampPreview.setStyleStamp(styleStamp);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            contentSaveBinding.getRoot().setVisibility(contentSaveVisibility);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            // contentSaveBinding gets processedCount as its index here and mediaCount as its total
            // below.
            contentSaveBinding.setIndex(processedCount);
        }
        // 0x680 lies inside 0x6a0, so whenever this block runs, mediaCount and pageCountValue were
        // computed in the index branch above.
        if ((dirtyFlags & 0x680L) != 0) {
            contentSaveBinding.setTotal(mediaCount);
            TextViewBindingAdapter.setText(pageCountText, pageCountValue);
        }
        // The click listeners do not depend on data, so only a full rebind sets them.
        if ((dirtyFlags & 0x400L) != 0) {
            // setDebouncedClickListener takes the handler first and the view second. Each
            // handler's id decides which branch of _internalCallbackOnClick() runs.
            app.binding.util.ColorUtilsKt.setDebouncedClickListener(secondClickListener, this.previewImage);
            app.binding.util.ColorUtilsKt.setDebouncedClickListener(thirdClickListener, this.pageCountText);
            app.binding.util.ColorUtilsKt.setDebouncedClickListener(fourthClickListener, this.deleteImage);
            app.binding.util.ColorUtilsKt.setDebouncedClickListener(firstClickListener, this.saveImage);
        }
        // All four views share the one busy visibility. recyclerView and titleText come from the
        // base class.
        if ((dirtyFlags & 0x602L) != 0) {
            this.previewImage.setVisibility(busyVisibility);
            this.pageCountText.setVisibility(busyVisibility);
            this.recyclerView.setVisibility(busyVisibility);
            this.titleText.setVisibility(busyVisibility);
        }
        // 0x620 lies inside 0x6a0, so deleteImageVisibility was computed in this pass. It is GONE
        // only on the first page.
        if ((dirtyFlags & 0x620L) != 0) {
            this.deleteImage.setVisibility(deleteImageVisibility);
        }
        // saveImage and pageLabel depend on both the index and the list, so either bit 0x20 or bit
        // 0x80 updates them.
        if ((dirtyFlags & 0x6a0L) != 0) {
            this.saveImage.setVisibility(saveImageVisibility);
            TextViewBindingAdapter.setText(this.pageLabel, pageLabelText);
        }
        // The included bindings are handled after all values above have been pushed into them.
        executeBindingsOn(this.stampPreview);
        executeBindingsOn(contentStamp);
        executeBindingsOn(contentSaveBinding);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // Ids as given in the constructor: 1 (previewImage) calls onBackPressed, 2 (pageCountText)
        // sends Save, 3 (deleteImage, shown past the first page) calls onBackClicked, and 4
        // (saveImage, shown while a next page exists) calls onNextClicked.
        // A null view model drops the click.
        switch (sourceId) {
            case 1: {
                PreviewMultipleViewModel viewModel = this.viewModel;
                // The view model is reread at click time, so a click after setViewModel() reaches
                // the new model.
                boolean variable = viewModel != null;
                if (variable) {
                    viewModel.onBackPressed();
                }
                break;
            }
            case 2: {
                PreviewMultipleViewModel viewModel = this.viewModel;
                boolean variable = viewModel != null;
                if (variable) {
                    // Unlike the other cases, Save is not a method call on the model. It is an
                    // event object handed to EventViewModel.sendEvent() together with the model.
                    EventViewModel.sendEvent(viewModel, PreviewMultipleViewModel.UiEvent.Save.INSTANCE);
                }
                break;
            }
            case 3: {
                PreviewMultipleViewModel viewModel = this.viewModel;
                boolean variable = viewModel != null;
                if (variable) {
                    viewModel.onBackClicked();
                }
                break;
            }
            case 4: {
                PreviewMultipleViewModel viewModel = this.viewModel;
                boolean variable = viewModel != null;
                if (variable) {
                    viewModel.onNextClicked();
                }
                break;
            }
        }
    }
}
