/*
 * Drives the video library screen from four LibraryViewModel StateFlows and sends clicks on six
 * views to view-model actions. An emission from a flow arrives at onFieldChange under that flow's
 * local id and sets one low dirty bit. setViewModel and invalidateAll add the model and
 * full-rebind bits and request a rebind. executeBindings snapshots and clears the bits, recomputes
 * only the sections whose masks match, re-registers each flow it reads, and writes only those
 * sections' views. The click handlers are built once in the constructor, attached on the first
 * full rebind, and read the current view model on each click.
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
import androidx.recyclerview.widget.RecyclerView;

import com.evnerio.timestamp.library.android.widgets.AlphaImageView;
import com.evnerio.timestamp.library.android.widgets.RippleImageView;
import com.evnerio.timestamp.library.android.widgets.RippleTextView;
import com.evnerio.timestamp.ui.library.LibraryViewModel;

import java.util.List;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ViewBindings;
import callback.ClickHandler;
import app.data.DataResult;
import app.library.OpenBucketListKt;
import app.binding.util.ColorUtilsKt;

/**
 * Library screen binding. Dirty bits: 0x1 videoBuckets, 0x2 videoMedia, 0x4 selectedUris, 0x8
 * bucketOpened, 0x10 view model, 0x20 full rebind. Higher bits are only branch records.
 */
public final class FragmentLibraryVideoBindingImpl extends FragmentLibraryVideoBinding implements ClickHandler.ClickListener {

    @NonNull
    public final RippleTextView buttonPrimary;
    @NonNull
    public final RippleTextView buttonSecondary;
    @NonNull
    public final AlphaImageView imageAction;
    @NonNull
    public final ConstraintLayout layoutLeft;
    @NonNull
    public final ConstraintLayout layoutPlay;

    /**
     * countText shares its visibility with imageLeft; both show only while the selection is
     * non-empty.
     */
    @NonNull
    public final TextView countText;
    /**
     * emptyText and listTop always take opposite visibilities from the videoMedia section.
     */
    @NonNull
    public final TextView emptyText;

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x20 before any
     * pass reads it. Every later access happens inside synchronized (this).
     */
    public long dirtyFlags = -1L;

    /**
     * Final and built once. The source id each handler carries, not the field name, decides what a
     * click does in _internalCallbackOnClick.
     */
    @Nullable
    public final ClickHandler callbackNext;
    @Nullable
    public final ClickHandler callbackImage;
    @Nullable
    public final ClickHandler callbackBack;
    @Nullable
    public final ClickHandler callbackPlay;
    @Nullable
    public final ClickHandler callbackPrimary;
    @Nullable
    public final ClickHandler callbackSecondary;


    /**
     * Views that have ids but no binding expression; mapBindings places them in slots 11–15. Slot
     * 15 becomes listBottom.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    static {
        sViewsWithIds.put(R.id.constraintHeader, 11);
        sViewsWithIds.put(R.id.ivLeftIcon, 12);
        sViewsWithIds.put(R.id.ivRightIcon, 13);
        sViewsWithIds.put(R.id.tvEmptyTitle, 14);
        sViewsWithIds.put(R.id.recyclerList, 15);
    }

    /**
     * Public constructor. The private one receives the mapped views so they can be assigned to
     * final fields.
     */
    public FragmentLibraryVideoBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Sixteen slots: 0–10 are tagged views and 11–15 come from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, FragmentLibraryVideoBindingImpl.sViewsWithIds));
    }

    private FragmentLibraryVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1, 9 and 5 become imageLeft, imageRight and listTop. Slot 0 is a ConstraintLayout
        // whose tag is cleared without a field being kept.
        super(bindingComponent, root,
                (RippleImageView) bindings[1],
                (RippleImageView) bindings[9],
                (RecyclerView) bindings[5],
                (RecyclerView) bindings[15]);
        // Clearing the binding tags that mapBindings used to find these views leaves View.getTag
        // free for other code.
        this.imageLeft.setTag(null);
        this.imageRight.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.imageAction = (AlphaImageView) bindings[10];
        this.imageAction.setTag(null);
        this.buttonPrimary = (RippleTextView) bindings[2];
        this.buttonPrimary.setTag(null);
        this.countText = (TextView) bindings[3];
        this.countText.setTag(null);
        this.buttonSecondary = (RippleTextView) bindings[4];
        this.buttonSecondary.setTag(null);
        this.emptyText = (TextView) bindings[6];
        this.emptyText.setTag(null);
        this.layoutLeft = (ConstraintLayout) bindings[7];
        this.layoutLeft.setTag(null);
        this.layoutPlay = (ConstraintLayout) bindings[8];
        this.layoutPlay.setTag(null);
        this.listTop.setTag(null);
        // Registers this binding on the root so that DataBindingUtil.getBinding can find it.
        root.setTag(R.id.dataBinding, this);
        // Source ids pick the onClick case: 1 resets selection, 2 opens a bucket, 3 switches to
        // preview, 4–6 dismiss. Note the wiring below: callbackSecondary is on imageRight and
        // callbackNext on buttonSecondary.
        this.callbackNext = new ClickHandler(this, 3);
        this.callbackImage = new ClickHandler(this, 6);
        this.callbackBack = new ClickHandler(this, 1);
        this.callbackPlay = new ClickHandler(this, 4);
        this.callbackPrimary = new ClickHandler(this, 2);
        this.callbackSecondary = new ClickHandler(this, 5);
        // invalidateAll only sets 0x20 and requests a rebind. The views are written, and the
        // listeners attached, when executeBindings runs later.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so changes during this pass schedule another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // One read of the model serves the whole pass, so a concurrent setViewModel cannot mix two
        // models in one pass.
        final LibraryViewModel viewModel = this.viewModel;
        List bucketList;
        boolean listMissing;
        boolean listEmpty;
        String countString;
        int primaryVisibility;
        int countVisibility;
        int secondaryVisibility;
        int layoutVisibility;
        int emptyTextVisibility;
        // Example: dirtyFlags 0x8 from a bucketOpened emission passes this test, but only the 0x38
        // section matches, so only layoutLeft and layoutPlay are written.
        if ((dirtyFlags & 0x3FL) != 0x0L) {
            // 0x31 = videoBuckets, view model and full rebind.
            if ((dirtyFlags & 0x31L) != 0x0L) {
                kotlinx.coroutines.flow.StateFlow videoBuckets;
                if (viewModel != null) {
                    videoBuckets = viewModel.getVideoBuckets();
                }
                else {
                    videoBuckets = null;
                }
                // Local id 0 routes later emissions to case 0 of onFieldChange. A null flow drops
                // the earlier registration for that id.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, videoBuckets);
                DataResult dataResult;
                if (videoBuckets != null) {
                    dataResult = (DataResult) videoBuckets.getValue();
                }
                else {
                    dataResult = null;
                }
                // A null result leaves bucketList null, which is still passed to bindSelectedLabel.
                if (dataResult != null) {
                    // Only the data list is read from the result.
                    bucketList = (List) dataResult.data;
                }
                else {
                    bucketList = null;
                }
            }
            else {
                bucketList = null;
            }
            // Mask 0x32 is videoMedia (2) plus model (16) plus rebind (32). The flow is registered
            // under local id 1, which onFieldChange sends to onChangeVideoMedia.
            if ((dirtyFlags & 0x32L) != 0x0L) {
                kotlinx.coroutines.flow.StateFlow videoMedia;
                if (viewModel != null) {
                    videoMedia = viewModel.getVideoMedia();
                }
                else {
                    videoMedia = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, videoMedia);
                List list;
                if (videoMedia != null) {
                    list = (List) videoMedia.getValue();
                }
                else {
                    list = null;
                }
                // A missing list counts as size 0. Example: null list gives listEmpty true, the
                // empty text VISIBLE (0) and the list GONE (8).
                final int listSize = (list != null) ? list.size() : 0;
                listMissing = list == null;
                if ((dirtyFlags & 0x32L) != 0x0L) {
                    // Bits 0x40 and up are only ORed into this local copy. The view-writing blocks
                    // below test only the six low bits.
                    dirtyFlags |= listMissing ? 0x8000L : 0x4000L;
                }
                listEmpty = listSize < 1;
                if ((dirtyFlags & 0x32L) != 0x0L) {
                    dirtyFlags |= listEmpty ? 0x80L : 0x40L;
                }
                if (listEmpty) {
                    emptyTextVisibility = 0;
                }
                else {
                    emptyTextVisibility = 8;
                }
            }
            else {
                listMissing = false;
                listEmpty = false;
                // These defaults are never shown; the matching view updates run only under 0x32.
                emptyTextVisibility = 0;
            }
            // Mask 0x34 is selectedUris (4) plus the model and rebind bits; the flow is registered
            // under local id 2.
            if ((dirtyFlags & 0x34L) != 0x0L) {
                kotlinx.coroutines.flow.StateFlow selectedUris;
                if (viewModel != null) {
                    selectedUris = viewModel.selectedUris;
                }
                else {
                    selectedUris = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, selectedUris);
                List selection;
                if (selectedUris != null) {
                    selection = (List) selectedUris.getValue();
                }
                else {
                    selection = null;
                }
                // Example: 2 selected URIs give selectionSize 2, which is formatted into the count
                // string.
                final int selectionSize = (selection != null) ? selection.size() : 0;
                // A null selection formats as 0.
                countString = this.countText.getResources().getString(R.string.library_selection_count, new Object[] { selectionSize });
                // The two flags are exact complements. Example with 2 selected: primary button
                // GONE; count, imageLeft and secondary VISIBLE. With 0 selected the visibilities
                // are reversed.
                final boolean hasSelection = selectionSize > 0;
                final boolean noSelection = selectionSize < 1;
                if ((dirtyFlags & 0x34L) != 0x0L) {
                    if (hasSelection) {
                        dirtyFlags = (dirtyFlags | 0x200L | 0x20000L);
                    }
                    else {
                        dirtyFlags = (dirtyFlags | 0x100L | 0x10000L);
                    }
                }
                if ((dirtyFlags & 0x34L) != 0x0L) {
                    dirtyFlags |= noSelection ? 0x80000L : 0x40000L;
                }
                if (hasSelection) {
                    primaryVisibility = 8;
                }
                else {
                    primaryVisibility = 0;
                }
                if (hasSelection) {
                    countVisibility = 0;
                }
                else {
                    countVisibility = 8;
                }
                secondaryVisibility = noSelection ? 8 : 0;
            }
            else {
                countVisibility = 0;
                secondaryVisibility = 0;
                primaryVisibility = 0;
                countString = null;
            }
            // Mask 0x38 is bucketOpened (8) plus the model and rebind bits; the flow is registered
            // under local id 3.
            if ((dirtyFlags & 0x38L) != 0x0L) {
                kotlinx.coroutines.flow.StateFlow bucketOpened;
                if (viewModel != null) {
                    bucketOpened = viewModel.bucketOpened;
                }
                else {
                    bucketOpened = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 3, bucketOpened);
                // A null flag unboxes to false, which hides both layouts.
                final boolean safeUnbox = ViewDataBinding.safeUnbox(bucketOpened != null ? (Boolean) bucketOpened.getValue() : null);
                if ((dirtyFlags & 0x38L) != 0x0L) {
                    dirtyFlags |= safeUnbox ? 0x2000L : 0x1000L;
                }
                if (!safeUnbox) {
                    layoutVisibility = 8;
                }
                else {
                    // Example: true gives 0, so layoutLeft and layoutPlay both show, and only then
                    // can a user click layoutPlay (source 4).
                    layoutVisibility = 0;
                }
            }
            else {
                layoutVisibility = 0;
            }
        }
        else {
            // No low bit is set, so every view-writing block below is masked out and these
            // defaults are never applied.
            layoutVisibility = 0;
            countVisibility = 0;
            emptyTextVisibility = 0;
            listMissing = false;
            listEmpty = false;
            secondaryVisibility = 0;
            primaryVisibility = 0;
            bucketList = null;
            countString = null;
        }
        int listVisibility;
        // Same 0x32 mask as the videoMedia section, so listMissing and listEmpty here were
        // computed in this pass.
        if ((dirtyFlags & 0x32L) != 0x0L) {
            // A missing list is treated as empty, so the list is hidden.
            if (listMissing) {
                listEmpty = true;
            }
            if ((dirtyFlags & 0x32L) != 0x0L) {
                dirtyFlags |= listEmpty ? 0x800L : 0x400L;
            }
            if (listEmpty) {
                // Example: 3 videos give listVisibility 0 and emptyTextVisibility 8; no videos or
                // a null list give 8 and 0.
                listVisibility = 8;
            }
            else {
                listVisibility = 0;
            }
        }
        else {
            listVisibility = 0;
        }
        if ((dirtyFlags & 0x20L) != 0x0L) {
            // Applied only on a full rebind. Five views use the debounced helper; layoutPlay gets
            // a plain listener.
            ColorUtilsKt.setDebouncedClickListener(this.callbackBack, this.imageLeft);
            ColorUtilsKt.setDebouncedClickListener(this.callbackSecondary, this.imageRight);
            ColorUtilsKt.setDebouncedClickListener(this.callbackImage, this.imageAction);
            ColorUtilsKt.setDebouncedClickListener(this.callbackPrimary, this.buttonPrimary);
            ColorUtilsKt.setDebouncedClickListener(this.callbackNext, this.buttonSecondary);
            this.layoutPlay.setOnClickListener(this.callbackPlay);
        }
        // Runs before bindSelectedLabel writes buttonPrimary, so on a pass with both 0x4 and 0x1
        // set, buttonPrimary gets its visibility first and then its label.
        if ((dirtyFlags & 0x34L) != 0x0L) {
            // imageLeft follows the count text and shows only while something is selected.
            this.imageLeft.setVisibility(countVisibility);
            this.buttonPrimary.setVisibility(primaryVisibility);
            TextViewBindingAdapter.setText(this.countText, countString);
            this.countText.setVisibility(countVisibility);
            this.buttonSecondary.setVisibility(secondaryVisibility);
        }
        // Mask 0x31 reruns the label on videoBuckets emissions and on a model change or full
        // rebind.
        if ((dirtyFlags & 0x31L) != 0x0L) {
            // Passes false where the photo binding passes true for the same helper; what the flag
            // changes is decided in ViewBindings.
            ViewBindings.bindSelectedLabel(this.buttonPrimary, bucketList, false);
        }
        if ((dirtyFlags & 0x32L) != 0x0L) {
            this.emptyText.setVisibility(emptyTextVisibility);
            this.listTop.setVisibility(listVisibility);
        }
        if ((dirtyFlags & 0x38L) != 0x0L) {
            this.layoutLeft.setVisibility(layoutVisibility);
            this.layoutPlay.setVisibility(layoutVisibility);
        }
    }

    /**
     * True until executeBindings has taken and cleared every pending bit. It reads under the same
     * lock that the setters use.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0x0L;
        }
    }

    @Override
    public final void invalidateAll() {
        // Replaces pending bits with 0x20, which each primary mask (0x3F, 0x31, 0x32, 0x34, 0x38)
        // includes.
        synchronized (this) {
            this.dirtyFlags = 32L;
        }
        // Assignment, not OR: pending flow bits are dropped, which loses nothing because 0x20
        // selects every section.
        this.requestRebind();
    }

    /**
     * localFieldId is the id passed to updateStateFlowRegistration: 0 videoBuckets, 1 videoMedia,
     * 2 selectedUris, 3 bucketOpened. Only fieldId 0 marks a bit, and a true return reports that
     * bindings must run again.
     */
    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            // Unknown local ids report no change.
            default: {
                return false;
            }
            case 3: {
                return this.onChangeBucketOpened(fieldId);
            }
            case 2: {
                return this.onChangeSelectedUris(fieldId);
            }
            case 1: {
                return this.onChangeVideoMedia(fieldId);
            }
            case 0: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x1L;
                        return true;
                    }
                }
                return false;
            }
        }
    }

    @Override
    public final boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean b = true;
        // Only variable id 9, the same id setViewModel notifies, is accepted.
        if (9 == variableId) {
            this.setViewModel((LibraryViewModel) variable);
        }
        else {
            // Any other id is refused and false is returned, leaving the binding untouched.
            b = false;
        }
        return b;
    }

    @Override
    public final void setViewModel(@Nullable final LibraryViewModel viewModel) {
        // Assigned outside the lock. The 0x10 bit makes the next pass re-read and re-register all
        // four flows.
        this.viewModel = viewModel;
        synchronized (this) {
            // ORs rather than assigns, so flow bits that are already pending survive.
            this.dirtyFlags |= 0x10L;
        }
        // Notifies observers of property id 9; requestRebind then schedules the pass that reads
        // the new model.
        this.notifyPropertyChanged(9);
        this.requestRebind();
    }

    /**
     * Repeated emissions before a pass only set 0x2 again, so the pass reads the newest list once.
     */
    public final boolean onChangeVideoMedia(final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Sets 0x4, which selects the selection section (mask 0x34).
     */
    public final boolean onChangeSelectedUris(final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Sets 0x8, which selects only the bucketOpened section (mask 0x38).
     */
    public final boolean onChangeBucketOpened(final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(final int sourceId, final View view) {
        switch (sourceId) {
            case 1: {
                final LibraryViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    // Compare-and-set retry loop replacing the current value
                    kotlinx.coroutines.flow.MutableStateFlow selectedUris;
                    Object current;
                    do {
                        selectedUris = viewModel.selectedUris;
                        current = selectedUris.getValue();
                    } while (!selectedUris.compareAndSet(current, kotlin.collections.CollectionsKt.emptyList()));
                }
                break;
            }
            case 2: {
                // Launched in viewModelScope, so the click returns immediately and openBucketList
                // runs as a coroutine that is cancelled when the view model is cleared.
                final LibraryViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.getClass();
                    // With no view model the click does nothing.
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> OpenBucketListKt.openBucketList(viewModel, continuation));
                }
                break;
            }
            case 3: {
                final LibraryViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    // Source 3 is buttonSecondary, which is GONE while nothing is selected, so a
                    // user click reaches onNext only while a selection exists.
                    viewModel.onNext();
                }
                break;
            }
            // Sources 4, 5 and 6 all dismiss.
            case 4: {
                final LibraryViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    // Source 4 is layoutPlay, which is visible only while bucketOpened is true.
                    viewModel.dismiss();
                }
                break;
            }
            case 5: {
                final LibraryViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    // Source 5 is imageRight.
                    viewModel.dismiss();
                }
                break;
            }
            case 6: {
                final LibraryViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    // Source 6 is imageAction.
                    viewModel.dismiss();
                }
                break;
            }
            // Ids outside 1 to 6 do nothing.
            default:
                break;
        }
    }
}
