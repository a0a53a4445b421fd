/*
 * Turns four LibraryViewModel StateFlows into visibility, text and label updates on the photo
 * library views, and sends clicks on six views to view-model actions. A flow emission reaches
 * onFieldChange, which ORs that flow's bit into dirtyFlags under the object lock. setViewModel and
 * invalidateAll add their own bits and call requestRebind. executeBindings later snapshots and
 * clears the bits, re-reads and re-registers only the flows whose masks match, and writes only the
 * matching views. Each click handler is built once and attached on the first full rebind, reads
 * the current view model and does nothing when it is null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ViewBindings;
import app.binding.util.ColorUtilsKt;
import callback.ClickHandler;
import app.data.DataResult;
import app.library.OpenBucketListKt;

import com.evnerio.timestamp.R;
import com.evnerio.timestamp.library.android.widgets.AlphaImageView;
import com.evnerio.timestamp.library.android.widgets.RippleImageView;
import com.evnerio.timestamp.library.android.widgets.RippleTextView;
import com.evnerio.timestamp.ui.library.LibraryViewModel;

import java.util.List;

/**
 * Binds four LibraryViewModel flows to the library views and routes six click sources through
 * onClick. Each flow has its own dirty bit. A new view model or a full rebind (bits 4 and 5) falls
 * inside every section mask.
 */
public final class FragmentLibraryPhotoBindingImpl extends FragmentLibraryPhotoBinding implements ClickHandler.Listener {
    @Nullable
    public static final SparseIntArray idToIndex = new SparseIntArray();
    // bits 0-3: view model flows, bit 4: view model, bit 5: full rebind
    public long dirtyFlags = -1L;
    @NonNull
    public final AlphaImageView closeButton;
    @NonNull
    public final RippleTextView titleView;
    @NonNull
    public final TextView countText;
    @NonNull
    public final RippleTextView actionView;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ConstraintLayout footerLayout;
    @Nullable
    public final ClickHandler clickListener1;
    @Nullable
    public final ClickHandler clickListener2;
    @Nullable
    public final ClickHandler clickListener3;
    @Nullable
    public final ClickHandler clickListener4;
    @Nullable
    public final ClickHandler clickListener5;
    @Nullable
    public final ClickHandler clickListener6;

    static {
        idToIndex.put(R.id.headerLayout, 11);
        idToIndex.put(R.id.leftIcon, 12);
        idToIndex.put(R.id.rightIcon, 13);
        idToIndex.put(R.id.titleText, 14);
        idToIndex.put(R.id.content_layout, 15);
    }

    /**
     * Public entry point. It delegates so the mapped array can be unpacked into final fields
     * before any binding runs.
     */
    public FragmentLibraryPhotoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots, 0 to 15. idToIndex fills indices 11 to 15.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, idToIndex));
    }

    /**
     * Reads views out of the mapped array by fixed slot: 1 to 10 are the bound views, 15 is
     * contentList, and slot 0 is a ConstraintLayout whose tag is cleared without a field being
     * kept. Ends with invalidateAll, so construction always leaves a full rebind pending.
     */
    private FragmentLibraryPhotoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass gets leftIcon, rightIcon, leftList and contentList from slots 1, 9, 5 and
        // 15.
        super(bindingComponent, root, (RippleImageView) bindings[1], (RippleImageView) bindings[9],
                (RecyclerView) bindings[5], (RecyclerView) bindings[15]);
        // mapBindings located these views through their binding tags. Clearing the tags afterwards
        // leaves View.getTag free for other code.
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.closeButton = (AlphaImageView) bindings[10];
        this.closeButton.setTag(null);
        this.titleView = (RippleTextView) bindings[2];
        this.titleView.setTag(null);
        this.countText = (TextView) bindings[3];
        this.countText.setTag(null);
        this.actionView = (RippleTextView) bindings[4];
        this.actionView.setTag(null);
        this.emptyText = (TextView) bindings[6];
        this.emptyText.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[7];
        this.contentLayout.setTag(null);
        this.footerLayout = (ConstraintLayout) bindings[8];
        this.footerLayout.setTag(null);
        this.leftList.setTag(null);
        // Lets DataBindingUtil.getBinding(root) return this binding later.
        root.setTag(R.id.dataBinding, this);
        // Source ids are 1 leftIcon, 2 titleView, 3 actionView, 4 footerLayout, 5 rightIcon and 6
        // closeButton, and onClick switches on them. They must exist before invalidateAll, whose
        // full rebind attaches them.
        this.clickListener1 = new ClickHandler(this, 5);
        this.clickListener2 = new ClickHandler(this, 1);
        this.clickListener3 = new ClickHandler(this, 6);
        this.clickListener4 = new ClickHandler(this, 2);
        this.clickListener5 = new ClickHandler(this, 3);
        this.clickListener6 = new ClickHandler(this, 4);
        // invalidateAll only marks bits and requests a rebind. The views are written later, when
        // the binding pass runs, not inside the constructor.
        invalidateAll();
    }

    @Override
    public final void setViewModel(@Nullable LibraryViewModel viewModel) {
        // The model is written before the bit is set under the lock, so a pass that takes bit 4
        // also sees the new model. Unlike invalidateAll, this ORs, so flow bits that are already
        // pending are kept.
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 4 is in every section mask, so a new model re-registers all four flows and
            // refreshes every view.
            dirtyFlags |= 16;
        }
        // 9 is the only variable id setVariable accepts.
        notifyPropertyChanged(9);
        // Schedules executeBindings. Several setter calls before the pass runs are merged into one
        // pass, because the bits only accumulate.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets bit 5 alone. Every mask includes 0x20, so this reapplies everything, and it is
            // the only path that attaches the click listeners.
            dirtyFlags = 32;
        }
        requestRebind();
    }

    /**
     * localFieldId is the index passed to updateStateFlowRegistration: 0 selectedUris, 1
     * bucketOpened, 2 photoBuckets, 3 photoMedia. Only fieldId 0 counts, and a true result means bindings
     * must run again.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        switch (localFieldId) {
            case 0:
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 1;
                        changed = true;
                    }
                }
                return changed;
            // Cases 1 to 3 delegate to helpers that follow the same rule as case 0, each with its
            // own bit.
            case 1: return onFlow1Changed(fieldId);
            case 2: return onFlow2Changed(fieldId);
            case 3: return onFlow3Changed(fieldId);
        }
        // Ids outside 0 to 3 leave dirtyFlags untouched and report no change.
        return changed;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (9 == variableId) {
            setViewModel((LibraryViewModel) variable);
        } else {
            // Any other id is refused. Returning false tells a generic caller that this binding
            // has no such variable.
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Photos flow, dirty bit 3 (8).
     */
    public final boolean onFlow3Changed(int id) {
        if (id == 0) {
            synchronized (this) {
                dirtyFlags |= 8;
                return true;
            }
        }
        return false;
    }

    /**
     * Buckets flow, dirty bit 2 (4).
     */
    public final boolean onFlow2Changed(int id) {
        if (id == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4;
                return true;
            }
        }
        return false;
    }

    /**
     * bucketOpened flow, dirty bit 1 (2).
     */
    public final boolean onFlow1Changed(int id) {
        // Repeated emissions before the next pass only set bit 1 again, so executeBindings reads
        // the newest value once.
        if (id == 0) {
            synchronized (this) {
                dirtyFlags |= 2;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock, so a flow emitting mid-pass sets new bits and schedules
        // another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once into a local, so the whole pass uses one model even if setViewModel runs on
        // another thread in the meantime.
        LibraryViewModel viewModel = this.viewModel;
        int titleViewVisibility;
        int selectionVisibility;
        int footerLayoutVisibility;
        List dataResultA;
        boolean photosNull;
        boolean photosEmpty;
        int emptyTextVisibility;
        String countTextString;
        int actionViewVisibility;

        // With none of bits 0 to 5 set, the defaults below are never applied, because every setter
        // block is masked by the same bits.
        if ((dirtyFlags & 0x3f) != 0) {
            // Mask 0x31 is selectedUris (1) plus view model (16) plus full rebind (32). Example: a
            // selection emission alone gives 0x1 & 0x31 = 1, so only this section and its view
            // writes run; every other mask gives 0.
            long selectionFlags = dirtyFlags & 0x31;
            if (selectionFlags != 0) {
                kotlinx.coroutines.flow.StateFlow flow0 = viewModel != null ? viewModel.selectedUris : null;
                // Local id 0 ties this flow to case 0 in onFieldChange.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, flow0);
                // Reads the flow's current value, not a delivered one, so each pass binds the
                // latest selection.
                List selectedUris = flow0 != null ? (List) flow0.getValue() : null;
                int size = selectedUris != null ? selectedUris.size() : 0;
                // A selection of 3 items formats 3 into the count string. A null model or null
                // value counts as 0.
                countTextString = countText.getResources().getString(
                        R.string.library_need_photos_format_count,
                        Integer.valueOf(size));
                boolean hasSelection = size > 0;
                boolean noSelection = size < 1;
                if (selectionFlags != 0) {
                    if (hasSelection) {
                        // Bits above 0x3f go only into this local copy. No mask tested later in
                        // this method includes them.
                        dirtyFlags |= 0x80 | 32768;
                    } else {
                        dirtyFlags |= 0x40 | 16384;
                    }
                }
                if ((dirtyFlags & 0x31) != 0) {
                    dirtyFlags |= noSelection ? 524288 : 262144;
                }
                // 0 is View.VISIBLE and 8 is View.GONE. With any selection the title hides and
                // leftIcon, countText and actionView show. With none, the reverse holds.
                titleViewVisibility = hasSelection ? 8 : 0;
                selectionVisibility = hasSelection ? 0 : 8;
                actionViewVisibility = noSelection ? 8 : 0;
            } else {
                titleViewVisibility = 0;
                countTextString = null;
                selectionVisibility = 0;
                actionViewVisibility = 0;
            }

            // Mask 0x32 is bucketOpened (2) plus the model and rebind bits.
            long bucketOpenedFlags = dirtyFlags & 0x32;
            if (bucketOpenedFlags != 0) {
                kotlinx.coroutines.flow.StateFlow flow1 = viewModel != null ? viewModel.bucketOpened : null;
                // Local id 1 ties this flow to onFlow1Changed. Passing null when there is no model
                // drops the earlier registration for that id.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, flow1);
                // safeUnbox maps a null value to false, so with no model both the footer and the
                // content layout are gone.
                boolean bucketOpened = safeUnbox(flow1 != null ? (Boolean) flow1.getValue() : null);
                if (bucketOpenedFlags != 0) {
                    dirtyFlags |= bucketOpened ? 8192 : 4096;
                }
                footerLayoutVisibility = bucketOpened ? 0 : 8;
            } else {
                footerLayoutVisibility = 0;
            }

            // Mask 0x34 is buckets (4) plus the model and rebind bits. Only the result's data list
            // is kept; nothing else in DataResult is read here.
            if ((dirtyFlags & 0x34) != 0) {
                kotlinx.coroutines.flow.StateFlow flow2 = viewModel != null ? viewModel.getPhotoBuckets() : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, flow2);
                DataResult result = flow2 != null ? (DataResult) flow2.getValue() : null;
                // With no result yet, bindSelectedLabel receives a null list.
                dataResultA = result != null ? (List) result.data : null;
            } else {
                dataResultA = null;
            }

            // Mask 0x38 is photos (8) plus the model and rebind bits. Example: a list of 5 gives
            // photosEmpty false, so emptyText is GONE and leftList is VISIBLE; an empty list gives
            // the reverse.
            long photosFlags = dirtyFlags & 0x38;
            if (photosFlags != 0) {
                kotlinx.coroutines.flow.StateFlow flow3 = viewModel != null ? viewModel.getPhotoMedia() : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 3, flow3);
                List photoMedia = flow3 != null ? (List) flow3.getValue() : null;
                photosNull = photoMedia == null;
                if (photosFlags != 0) {
                    dirtyFlags |= photosNull ? 2048 : 1024;
                }
                // A null list counts as size 0, so emptyText shows for both null and empty photos.
                photosEmpty = (photoMedia != null ? photoMedia.size() : 0) < 1;
                if ((dirtyFlags & 0x38) != 0) {
                    dirtyFlags |= photosEmpty ? 512 : 256;
                }
                emptyTextVisibility = photosEmpty ? 0 : 8;
            } else {
                // These defaults are for passes that skip this section. The views they would feed
                // are written only under the same 0x38 mask, so the defaults are never applied.
                photosEmpty = false;
                photosNull = false;
                emptyTextVisibility = 0;
            }
        } else {
            photosEmpty = false;
            titleViewVisibility = 0;
            actionViewVisibility = 0;
            selectionVisibility = 0;
            photosNull = false;
            emptyTextVisibility = 0;
            footerLayoutVisibility = 0;
            dataResultA = null;
            countTextString = null;
        }

        // Uses the same 0x38 mask as the photos section, so photosNull and photosEmpty here always
        // come from the current pass.
        long listFlags = dirtyFlags & 0x38;
        int leftListVisibility;
        if (listFlags != 0) {
            // leftList is hidden whenever photoMedia is null or empty, exactly when emptyText shows.
            if (photosNull) {
                photosEmpty = true;
            }
            if (listFlags != 0) {
                dirtyFlags |= photosEmpty ? 131072 : 65536;
            }
            // Example: a null photoMedia sets photosEmpty true, so leftListVisibility is 8 (GONE)
            // while emptyTextVisibility is 0.
            leftListVisibility = photosEmpty ? 8 : 0;
        } else {
            leftListVisibility = 0;
        }

        // Runs only on a full rebind. The listeners read this.viewModel at click time, so a new
        // model needs no reattachment.
        if ((dirtyFlags & 0x20) != 0) {
            // Source 1 on leftIcon clears the selection, titleView (2) opens the bucket list,
            // actionView (3) calls onNext and footerLayout (4) dismisses.
            ColorUtilsKt.setDebouncedClickListener(clickListener2, leftIcon);
            ColorUtilsKt.setDebouncedClickListener(clickListener1, rightIcon);
            ColorUtilsKt.setDebouncedClickListener(clickListener3, closeButton);
            ColorUtilsKt.setDebouncedClickListener(clickListener4, titleView);
            ColorUtilsKt.setDebouncedClickListener(clickListener5, actionView);
            // footerLayout gets its handler through a plain setOnClickListener, not the debounced
            // helper used for the other five views.
            footerLayout.setOnClickListener(clickListener6);
        }

        // Runs only when the selection section ran, so every value written here was computed in
        // this pass.
        if ((dirtyFlags & 0x31) != 0) {
            // leftIcon and countText share one visibility.
            leftIcon.setVisibility(selectionVisibility);
            titleView.setVisibility(titleViewVisibility);
            TextViewBindingAdapter.setText(countText, countTextString);
            countText.setVisibility(selectionVisibility);
            actionView.setVisibility(actionViewVisibility);
        }

        if ((dirtyFlags & 0x34) != 0) {
            // Runs after the selection block, so on a pass with both 0x1 and 0x4 set, titleView
            // gets its visibility first and its label second. A null list is passed on unchanged.
            ViewBindings.bindSelectedLabel(titleView, dataResultA, true);
        }

        if ((dirtyFlags & 0x38) != 0) {
            emptyText.setVisibility(emptyTextVisibility);
            leftList.setVisibility(leftListVisibility);
        }

        if ((dirtyFlags & 0x32) != 0) {
            // Both layouts follow bucketOpened together.
            contentLayout.setVisibility(footerLayoutVisibility);
            footerLayout.setVisibility(footerLayoutVisibility);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        boolean hasViewModel = false;

        switch (sourceId) {
            case 1: {
                LibraryViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    hasViewModel = true;
                }

                if (hasViewModel) {
                    // reset the selection to an empty list
                    kotlinx.coroutines.flow.MutableStateFlow selectedUris;
                    Object value;
                    // Repeats with a freshly read value until compareAndSet returns true for it.
                    do {
                        selectedUris = viewModel.selectedUris;
                        value = selectedUris.getValue();
                    } while (!selectedUris.compareAndSet(value, kotlin.collections.CollectionsKt.emptyList()));
                }
                break;
            }
            case 2: {
                LibraryViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    hasViewModel = true;
                }

                if (hasViewModel) {
                    // Launched in viewModelScope, so the click returns at once and the work is
                    // cancelled when the view model is cleared. openBucketList runs as the
                    // coroutine body.
                    kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                            (scope, continuation) -> OpenBucketListKt.openBucketList(viewModel, continuation));
                }
                break;
            }
            case 3: {
                LibraryViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    hasViewModel = true;
                }

                if (hasViewModel) {
                    // Source 3 is actionView, which is visible only while something is selected.
                    viewModel.onNext();
                }
                break;
            }
            case 4: {
                LibraryViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    hasViewModel = true;
                }

                if (hasViewModel) {
                    // Source 4 is footerLayout, which is visible only while bucketOpened is true.
                    viewModel.dismiss();
                }
                break;
            }
            // rightIcon and closeButton dismiss, the same as footerLayout.
            case 5:
            case 6: {
                LibraryViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    hasViewModel = true;
                }

                if (hasViewModel) {
                    viewModel.dismiss();
                }
                break;
            }
            default:
                break;
        }
    }
}
