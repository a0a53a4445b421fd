/*
 * Binds the album screen by turning three StateFlows from MyAlbumViewModel into view visibility,
 * text, colours and drawables, and by routing seven click handlers into view-model actions. Flow
 * changes arrive through onFieldChange and its two helpers, which set dirty bits 0 to 2.
 * setViewModel sets bit 3 and invalidateAll sets bit 4. executeBindings takes a snapshot of those
 * bits, recomputes only the sections whose masks they hit, registers the flows again and writes
 * only the view groups that depend on them. All access to dirtyFlags is synchronized on this, and
 * listeners are attached only on a full rebind.
 */
package app.databinding;

import com.evnerio.timestamp.R;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.util.ColorUtilsKt;
import callback.ClickHandler;
import com.evnerio.timestamp.library.android.widgets.RippleFrameLayout;
import com.evnerio.timestamp.library.android.widgets.RippleImageView;
import com.evnerio.timestamp.library.android.widgets.RippleTextView;
import com.evnerio.timestamp.ui.my_album.MyAlbumViewModel;
import ui.myalbum.SelectAllStateKt;
import ui.myalbum.UiState;
import androidx.appcompat.content.res.AppCompatResources;
import app.ads.AndroidEventViewModel;
import app.binding.ViewBindings;

/**
 * Binds the album screen. It watches three flows: emptyData in slot 0, typePhotoFlow in slot 1 and
 * uiState in slot 2. Clicks with ids 1 to 7 are forwarded to the view model.
 */
public final class FragmentMyAlbumBindingImpl extends FragmentMyAlbumBinding implements ClickHandler.ClickListener {
    /**
     * Lets mapBindings find constraintHeader by its id and place it at slot 13, the last of 14.
     */
    @Nullable
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    // Bit 0: emptyData, bit 1: photo type, bit 2: ui state, bit 3: view model, bit 4: full rebind.
    public long dirtyFlags = -1L;
    /**
     * These views are found only by this subclass; the base holds the five views passed to its
     * constructor.
     */
    @NonNull
    public final TextView actionText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final RippleTextView moreButton;
    @NonNull
    public final RippleTextView allSelectedText;
    @NonNull
    public final ConstraintLayout selectionBar;
    @NonNull
    public final RippleFrameLayout frameLayout;
    /**
     * Each handler is final and built once in the constructor, with the id that selects its case
     * in _internalCallbackOnClick.
     */
    @Nullable
    public final ClickHandler moreCallback;
    @Nullable
    public final ClickHandler deleteCallback;
    @Nullable
    public final ClickHandler selectAllCallback;
    @Nullable
    public final ClickHandler closeCallback;
    @Nullable
    public final ClickHandler retryCallback;
    @Nullable
    public final ClickHandler unselectCallback;
    @Nullable
    public final ClickHandler selectCallback;

    static {
        VIEW_IDS.put(R.id.constraintHeader, 13);
    }

    /**
     * mapBindings walks the inflated view and fills a 14-slot array, with slot 13 coming from
     * VIEW_IDS.
     */
    public FragmentMyAlbumBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent,
                view, 14, null, VIEW_IDS));
    }

    private FragmentMyAlbumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots 1, 2, 9, 10 and 7 go to the base as albumImage, coverImage, titleText,
        // descriptionText and photoList; the remaining slots are unpacked here.
        super(bindingComponent, view,
                (RippleImageView) bindings[1], (RippleImageView) bindings[2],
                (RippleTextView) bindings[9], (RippleTextView) bindings[10],
                (RecyclerView) bindings[7]);

        // Clears the tags that mapBindings used to find each view; the root ConstraintLayout is
        // slot 0.
        this.albumImage.setTag(null);
        this.coverImage.setTag(null);
        this.titleText.setTag(null);
        this.descriptionText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.frameLayout = (RippleFrameLayout) bindings[11];
        this.frameLayout.setTag(null);
        this.actionText = (TextView) bindings[12];
        this.actionText.setTag(null);
        this.hintText = (TextView) bindings[3];
        this.hintText.setTag(null);
        this.countText = (TextView) bindings[4];
        this.countText.setTag(null);
        this.moreButton = (RippleTextView) bindings[5];
        this.moreButton.setTag(null);
        this.allSelectedText = (RippleTextView) bindings[6];
        this.allSelectedText.setTag(null);
        this.selectionBar = (ConstraintLayout) bindings[8];
        this.selectionBar.setTag(null);
        this.photoList.setTag(null);
        // Lets this binding be found later from the root view through R.id.dataBinding.
        view.setTag(R.id.dataBinding, this);

        // These ids are the cases in onCallbackClick. Which view carries each id is set in executeBindings() on
        // a full rebind, so the ids, the listener calls and the cases must change together.
        this.moreCallback = new ClickHandler(this, 7);
        this.selectCallback = new ClickHandler(this, 2);
        this.deleteCallback = new ClickHandler(this, 3);
        this.closeCallback = new ClickHandler(this, 1);
        this.unselectCallback = new ClickHandler(this, 4);
        this.retryCallback = new ClickHandler(this, 6);
        this.selectAllCallback = new ClickHandler(this, 5);
        // Sets bit 4 only, so the first pass of executeBindings() rebinds everything, listeners included.
        invalidateAll();
    }

    /**
     * Every value is computed first and the views are written last, so each write block uses
     * values from the same pass over the flows.
     */
    @Override
    public final void executeBindings() {
        long dirty;
        // Read and clear under the lock, so a flag raised during the pass survives to the next
        // one.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once; a null model makes every flow null, and the code below falls back to false or
        // to defaults.
        MyAlbumViewModel viewModel = this.viewModel;
        // Used as GONE for frameLayout; the other visibilities use 0 and 8 directly.
        int goneVisibility = 8;
        Boolean emptyData;
        boolean notPhoto;
        String countString;
        int listVisibility;
        String emptyText;
        boolean isPhoto;
        int selectionVisibility;
        boolean selectable;
        int selectedCount;
        String selectAllString;
        int normalVisibility;
        int emptyVisibility;
        int descriptionColor;
        int titleColor;
        kotlinx.coroutines.flow.StateFlow emptyFlow;
        Drawable emptyDrawable;
        boolean isEmpty;
        // 31 covers bits 0 to 4. Each section then tests a narrower mask: 25 (bits 0, 3, 4) for
        // empty state, 26 (bits 1, 3, 4) for type, 29 (bits 0, 2, 3, 4) for state, and 28 (bits 2,
        // 3, 4) for selection.
        if ((dirty & 31) != 0) {
            // For example, when only the emptyData flow fires, dirty is 1. 1 & 25 runs this
            // section, 1 & 26 is 0 so the type section keeps its defaults, 1 & 29 runs the state
            // section, and 1 & 28 is 0, so no selection view is rewritten.
            long emptyDirty = dirty & 25;
            if (emptyDirty != 0) {
                if (viewModel != null) {
                    emptyFlow = viewModel.emptyData;
                } else {
                    emptyFlow = null;
                }
                // Slot 0 must match case 0 in onFieldChange(). The same slot is registered again below when
                // bit 512 is set.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, emptyFlow);
                if (emptyFlow != null) {
                    emptyData = (Boolean) emptyFlow.getValue();
                } else {
                    emptyData = null;
                }
                // safeUnbox turns a null Boolean from a null model or flow into false, so missing
                // data counts as not empty and the list is shown.
                isEmpty = ViewDataBinding.safeUnbox(emptyData);
                int isEmptyInt = isEmpty ? 1 : 0;
                boolean notEmpty = !isEmpty;
                if (emptyDirty != 0) {
                    // These derived bits change only the local copy; the dirtyFlags field is not
                    // touched here.
                    dirty |= isEmptyInt != 0 ? 4096L : 2048L;
                }
                if ((dirty & 25) != 0) {
                    dirty |= notEmpty ? 16777216L : 8388608L;
                }
                // emptyVisibility and listVisibility are always opposite. One is VISIBLE (0) and
                // the other GONE (8), so actionText and photoList never show together.
                emptyVisibility = isEmptyInt != 0 ? 0 : 8;
                if (!notEmpty) {
                    listVisibility = 8;
                } else {
                    listVisibility = 0;
                }
            } else {
                // Placeholders for a pass where mask 25 is clear; the 25 write block is skipped
                // then, so these values never reach a view.
                emptyVisibility = 0;
                isEmpty = false;
                emptyFlow = null;
                emptyData = null;
                listVisibility = 0;
            }
            long photoDirty = dirty & 26;
            if (photoDirty != 0) {
                kotlinx.coroutines.flow.StateFlow photoType;
                if (viewModel != null) {
                    photoType = viewModel.typePhotoState;
                } else {
                    photoType = null;
                }
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 1, photoType);
                // A null model, flow or value unboxes to false, which selects the video message
                // and drawable, gives the title text_dimmed and the description text_normal.
                boolean photoSelected = ViewDataBinding.safeUnbox(photoType != null ? (Boolean) photoType.getValue() : null);
                if (photoDirty != 0) {
                    if (photoSelected) {
                        dirty |= 0x10000000L | 1073741824L;
                    } else {
                        dirty |= 0x8000000L | 536870912L;
                    }
                }
                notPhoto = !photoSelected;
                isPhoto = photoSelected;
                // The type picks both the empty message and its top drawable, so the text and icon
                // of the empty view always change together.
                emptyText = this.actionText.getResources().getString(photoSelected ? R.string.empty_album_photo : R.string.empty_album_video);
                emptyDrawable = AppCompatResources.getDrawable(this.actionText.getContext(), photoSelected ? R.drawable.ic_empty_photo : R.drawable.ic_empty_video);
                if ((dirty & 26) != 0) {
                    dirty |= notPhoto ? 262144L : 131072L;
                }
                if ((dirty & 26) != 0) {
                    dirty |= isPhoto ? 1048576L : 524288L;
                }
                RippleTextView descriptionText = this.descriptionText;
                // Title and description always take opposite colours. When the type flag is true
                // the title gets the first colour and the description the second, and the reverse
                // when it is false.
                descriptionColor = notPhoto ? ViewDataBinding.getColorFromResource(descriptionText, R.color.text_normal) : ViewDataBinding.getColorFromResource(descriptionText, R.color.text_dimmed);
                RippleTextView titleText = this.titleText;
                if (isPhoto) {
                    titleColor = ViewDataBinding.getColorFromResource(titleText, R.color.text_normal);
                } else {
                    titleColor = ViewDataBinding.getColorFromResource(titleText, R.color.text_dimmed);
                }
            } else {
                // These zero colours are never applied, because the 26 write block runs only when
                // this section ran.
                titleColor = 0;
                descriptionColor = 0;
                emptyText = null;
                emptyDrawable = null;
                notPhoto = false;
                isPhoto = false;
            }
            long stateDirty = dirty & 29;
            if (stateDirty != 0) {
                kotlinx.coroutines.flow.StateFlow uiStateFlow;
                if (viewModel != null) {
                    uiStateFlow = viewModel.uiState;
                } else {
                    uiStateFlow = null;
                }
                // Slot 2 matches case 2 in onFieldChange, where onChangeSelection sets bit 2 on
                // each new uiState value.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 2, uiStateFlow);
                UiState uiState;
                if (uiStateFlow != null) {
                    uiState = (UiState) uiStateFlow.getValue();
                } else {
                    uiState = null;
                }
                if (uiState != null) {
                    // A null uiState is treated as not selectable.
                    selectable = uiState.selectable;
                } else {
                    selectable = false;
                }
                // Bit 1024 or 512 records selectable in the local copy; 512 later triggers the
                // second emptyData read for moreButton.
                if (stateDirty != 0) {
                    if (selectable) {
                        dirty |= 1024;
                    } else {
                        dirty |= 512;
                    }
                }
                if ((dirty & 28) != 0) {
                    if (selectable) {
                        // Runs only when bit 2, 3 or 4 is set, so a pass driven by emptyData alone
                        // leaves 65536 clear and hasSelection at 0.
                        dirty |= 65536 | 4194304 | 67108864;
                    } else {
                        dirty |= 32768 | 2097152 | 33554432;
                    }
                }
                long selectionDirty = dirty & 28;
                if (selectionDirty != 0) {
                    // Selection views and normal views exclude each other. While selectable,
                    // coverImage, countText and allSelectedText show, and albumImage, hintText and
                    // selectionBar are GONE.
                    selectionVisibility = selectable ? 0 : 8;
                    if (selectable) {
                        normalVisibility = 8;
                    } else {
                        normalVisibility = 0;
                    }
                } else {
                    // Defaults for a pass where mask 28 is clear; the selection write block is
                    // skipped then.
                    selectionVisibility = 0;
                    normalVisibility = 0;
                }
                if (selectionDirty != 0) {
                    boolean allSelected;
                    if (uiState != null) {
                        // A null uiState gives a count of 0 and selectable false, so the count
                        // string is formatted with 0 while countText is GONE and frameLayout stays
                        // GONE.
                        selectedCount = uiState.listSelected.size();
                        allSelected = uiState.allSelected;
                    } else {
                        selectedCount = 0;
                        allSelected = false;
                    }
                    if (selectionDirty != 0) {
                        dirty |= allSelected ? 64 : 32;
                    }
                    // The count comes from the selected list size, so 3 selected items format the
                    // string with 3. allSelected picks between two labels.
                    countString = this.countText.getResources().getString(R.string.selected_count, Integer.valueOf(selectedCount));
                    selectAllString = this.allSelectedText.getResources().getString(allSelected ? R.string.deselect_all : R.string.select_all);
                } else {
                    countString = null;
                    selectAllString = null;
                    selectedCount = 0;
                }
            } else {
                // Reached only when bit 1 is the only dirty bit among 0 to 4, so no view driven by
                // the state is written in this pass.
                selectable = false;
                selectionVisibility = 0;
                normalVisibility = 0;
                countString = null;
                selectAllString = null;
                selectedCount = 0;
            }
        } else {
            // None of bits 0 to 4 is set, so every write block below is skipped and these values
            // are never applied.
            countString = null;
            titleColor = 0;
            descriptionColor = 0;
            isPhoto = false;
            emptyText = null;
            normalVisibility = 0;
            emptyDrawable = null;
            selectAllString = null;
            notPhoto = false;
            selectedCount = 0;
            selectable = false;
            selectionVisibility = 0;
            emptyData = null;
            isEmpty = false;
            emptyFlow = null;
            emptyVisibility = 0;
            listVisibility = 0;
        }
        int frameVisibility;
        // Bit 512 is set above only when the state is dirty and not selectable. Only then is
        // emptyData read again to decide moreButton.
        if ((dirty & 512) != 0) {
            // With a null model, emptyFlow keeps the value from the empty section, or null if that
            // section was skipped.
            if (viewModel != null) {
                emptyFlow = viewModel.emptyData;
            }
            frameVisibility = 0;
            // When dirty is 4 from a uiState change, the empty section was skipped and isEmpty is
            // only a default; this read gives moreButton the real emptyData value.
            androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, emptyFlow);
            isEmpty = ViewDataBinding.safeUnbox(emptyFlow != null ? (Boolean) emptyFlow.getValue() : emptyData);
        } else {
            frameVisibility = 0;
        }
        int hasSelection;
        // hasSelection needs bit 65536, which is set only when selectable, and at least one
        // selected item.
        if ((dirty & 65536) != 0 && selectedCount > 0) {
            hasSelection = 1;
        } else {
            hasSelection = 0;
        }
        long moreDirty = dirty & 29;
        int moreButtonVisibility;
        if (moreDirty != 0) {
            // moreButton is GONE (8) while selecting or when the data is empty. It is visible only
            // in normal mode with data.
            if (selectable) {
                // Forcing isEmpty to true hides moreButton in selection mode; emptyVisibility and
                // listVisibility were already computed, so they are not affected.
                isEmpty = true;
            }
            if (moreDirty != 0) {
                dirty |= isEmpty ? 256 : 128;
            }
            if (isEmpty) {
                moreButtonVisibility = 8;
            } else {
                moreButtonVisibility = 0;
            }
        } else {
            moreButtonVisibility = 0;
        }
        long frameDirty = dirty & 28;
        if (frameDirty != 0) {
            // frameLayout shows only in selection mode with at least one item. Selectable with 0
            // selected gives GONE.
            if (!selectable) {
                hasSelection = 0;
            }
            if (frameDirty != 0) {
                dirty |= hasSelection != 0 ? 16384 : 8192;
            }
            frameVisibility = hasSelection != 0 ? 0 : goneVisibility;
        }
        // Listeners are attached only on a full rebind (bit 4). The callbacks are final, so later
        // passes keep them.
        if ((dirty & 16) != 0) {
            // The ids here must match the cases. albumImage sends Close (1), coverImage calls
            // resetUiState (2), moreButton runs the compareAndSet update (3), allSelectedText
            // launches selectAllState (4), titleText and descriptionText send ChangeTab true and
            // false (5, 6), and frameLayout requests the delete dialog (7).
            ColorUtilsKt.setDebouncedClickListener(this.closeCallback, this.albumImage);
            ColorUtilsKt.setDebouncedClickListener(this.selectCallback, this.coverImage);
            ColorUtilsKt.setDebouncedClickListener(this.selectAllCallback, this.titleText);
            ColorUtilsKt.setDebouncedClickListener(this.retryCallback, this.descriptionText);
            ColorUtilsKt.setDebouncedClickListener(this.moreCallback, this.frameLayout);
            ColorUtilsKt.setDebouncedClickListener(this.deleteCallback, this.moreButton);
            ColorUtilsKt.setDebouncedClickListener(this.unselectCallback, this.allSelectedText);
        }
        // Each write block uses the mask of its inputs, so one flow change touches only the views
        // that depend on it.
        if ((dirty & 28) != 0) {
            this.albumImage.setVisibility(normalVisibility);
            this.coverImage.setVisibility(selectionVisibility);
            // frameLayout is in this block because frameVisibility depends on selectable and on
            // the selected count, and both come from mask 28.
            this.frameLayout.setVisibility(frameVisibility);
            this.hintText.setVisibility(normalVisibility);
            TextViewBindingAdapter.setText(this.countText, countString);
            this.countText.setVisibility(selectionVisibility);
            TextViewBindingAdapter.setText(this.allSelectedText, selectAllString);
            this.allSelectedText.setVisibility(selectionVisibility);
            this.selectionBar.setVisibility(normalVisibility);
        }
        if ((dirty & 26) != 0) {
            // The flag that chose each view's text colour is also passed for its drawable tint, so
            // both are set from one value.
            ViewBindings.setDrawableTint(this.titleText, isPhoto);
            this.titleText.setTextColor(titleColor);
            ViewBindings.setDrawableTint(this.descriptionText, notPhoto);
            this.descriptionText.setTextColor(descriptionColor);
            TextViewBindingAdapter.setText(this.actionText, emptyText);
            // Only the top drawable is given; passing null for the other sides clears any drawable
            // there.
            this.actionText.setCompoundDrawablesWithIntrinsicBounds(null, emptyDrawable, null, null);
        }
        if ((dirty & 25) != 0) {
            this.actionText.setVisibility(emptyVisibility);
            this.photoList.setVisibility(listVisibility);
        }
        if ((dirty & 29) != 0) {
            // Mask 29 covers both inputs, emptyData and uiState, so a change to either one
            // recomputes and rewrites moreButton.
            this.moreButton.setVisibility(moreButtonVisibility);
        }
    }

    /**
     * True while any bit is set, including from the constructor's invalidateAll until the first
     * pass clears the field.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    /**
     * Assigns 16 rather than OR-ing it in, which drops pending bits 0 to 3; bit 4 alone still runs
     * every section because it is in every mask.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    /**
     * Called for a registered slot when its flow emits; returning true makes the base request a
     * rebind, while unknown slots and field ids other than 0 return false.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        boolean onChange = false;
        switch (localFieldId) {
            case 0:
                kotlinx.coroutines.flow.StateFlow flow = (kotlinx.coroutines.flow.StateFlow) obj;
                if (fieldId == 0) {
                    onChange = true;
                    synchronized (this) {
                        // onChange is always true at this point, so this always sets bit 0.
                        this.dirtyFlags |= onChange ? 1 : 0;
                    }
                }
                break;
            case 1:
                kotlinx.coroutines.flow.StateFlow flow2 = (kotlinx.coroutines.flow.StateFlow) obj;
                onChange = onChangePhotoType(fieldId);
                break;
            case 2:
                kotlinx.coroutines.flow.StateFlow flow3 = (kotlinx.coroutines.flow.StateFlow) obj;
                onChange = onChangeSelection(fieldId);
                break;
        }
        return onChange;
    }

    /**
     * Only id 9, the id setViewModel notifies, is accepted; any other id returns false and changes
     * nothing.
     */
    @Override
    public final boolean setVariable(int index, @Nullable Object value) {
        boolean success = false;
        if (9 == index) {
            setViewModel((MyAlbumViewModel) value);
            success = true;
        }
        return success;
    }

    @Override
    public final void setViewModel(@Nullable MyAlbumViewModel viewModel) {
        // The field is written before bit 3 is set, so the rebind that follows reads the new
        // model.
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        // Notifies listeners under id 9, the id that setVariable accepts.
        notifyPropertyChanged(9);
        requestRebind();
    }

    /**
     * Field id 0 sets bit 2, which is in masks 29 and 28, so both the state section and the
     * selection views refresh.
     */
    public final boolean onChangeSelection(int fieldId) {
        boolean changed = false;
        if (fieldId == 0) {
            changed = true;
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
        }
        return changed;
    }

    /**
     * Field id 0 sets bit 1, which only mask 26 contains, so only the type-dependent colours,
     * tints and empty text are redone.
     */
    public final boolean onChangePhotoType(int fieldId) {
        boolean changed = false;
        if (fieldId == 0) {
            changed = true;
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
        }
        return changed;
    }

    @Override
    public final void _internalCallbackOnClick(int callbackId, View view) {
        // A null view model makes every click a no-op. Ids outside 1 to 7 fall to default and do
        // nothing.
        MyAlbumViewModel viewModel = this.viewModel;
        // The model is read once into a local, so each case tests and uses the same instance.
        switch (callbackId) {
            case 1:
                if (viewModel != null) {
                    viewModel.getClass();
                    AndroidEventViewModel.sendEvent(viewModel, MyAlbumViewModel.UiState.Close.INSTANCE);
                }
                break;
            case 2:
                if (viewModel != null) {
                    viewModel.resetUiState();
                }
                break;
            case 3:
                if (viewModel != null) {
                    // The new value copies the current one, keeping allSelected and listSelected
                    // and putting true in the second position.
                    kotlinx.coroutines.flow.MutableStateFlow mutableUiState = viewModel.mutableUiState;
                    Object uiState;
                    // Retry until the state is swapped without a concurrent change.
                    while (!mutableUiState.compareAndSet(uiState = mutableUiState.getValue(), ((UiState) uiState).copy(((UiState) uiState).allSelected, true, ((UiState) uiState).listSelected))) {
                    }
                }
                break;
            case 4:
                if (viewModel != null) {
                    viewModel.getClass();
                    // The work runs as a coroutine in viewModelScope, so the click returns at once
                    // and the job is cancelled along with the model's scope.
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> SelectAllStateKt.selectAllState(viewModel, continuation));
                }
                break;
            case 5:
                if (viewModel != null) {
                    viewModel.getClass();
                    AndroidEventViewModel.sendEvent(viewModel, new MyAlbumViewModel.UiState.ChangeTab(true));
                }
                break;
            case 6:
                if (viewModel != null) {
                    viewModel.getClass();
                    AndroidEventViewModel.sendEvent(viewModel, new MyAlbumViewModel.UiState.ChangeTab(false));
                }
                break;
            case 7:
                if (viewModel != null) {
                    // Reads the current state directly rather than the bound views, so the dialog
                    // gets the selection size at click time. 4 selected items send
                    // ShowDialogDelete with 4.
                    int selectedSize = ((UiState) viewModel.mutableUiState.getValue()).listSelected.size();
                    Boolean isPhotoType = (Boolean) viewModel.typePhotoState.getValue();
                    AndroidEventViewModel.sendEvent(viewModel, new MyAlbumViewModel.UiState.ShowDialogDelete(selectedSize, isPhotoType));
                }
                break;
            default:
                break;
        }
    }
}
