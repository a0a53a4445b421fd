/*
 * Keeps the library screen in step with three StateFlows on a LibraryViewModel, isPhoto,
 * selectedUris and bucketOpened, which are registered in slots 0, 1 and 2. Each source of change
 * sets one dirty bit under the object lock: onFieldChange for flow changes, setViewModel for a new
 * model and invalidateAll for a full rebind. executeBindings copies and clears those bits. It then
 * recomputes the text tints and colors, the visibility of rootLayout and imageView, and the click
 * listeners, each only when its mask matches. Taps return through _internalCallbackOnClick with
 * the id each ClickHandler was built with and become view-model calls.
 */
package app.databinding;

import com.evnerio.timestamp.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.binding.ViewBindings;
import app.binding.ViewBindings;
import callback.ClickHandler;
import com.evnerio.timestamp.library.android.widgets.AlphaTextView;
import com.evnerio.timestamp.ui.library.LibraryViewModel;
import app.media.BaseMediaStoreViewModel;

import java.util.List;

/**
 * Dirty bits: 1 isPhoto flow, 2 selectedUris flow, 4 bucketOpened flow, 8 view model replaced, 16 full
 * rebind. Masks: 25 = 1+8+16 (isPhoto), 30 = 2+4+8+16 (selectedUris and visibility), 31 = any.
 */
public final class FragmentLibraryBindingImpl extends FragmentLibraryBinding implements ClickHandler.ClickListener {

    /**
     * Slot 6 is passed on as the pager and slot 7 as the tab bar; the bindings array size 8 must
     * exceed the largest slot.
     */
    @Nullable
    public static final SparseIntArray viewIdMap;
    /**
     * Starts as all bits, but invalidateAll in the constructor overwrites it with 16. It is read
     * and written only inside synchronized(this).
     */
    public long dirtyFlags = -1L;

    /**
     * Found at slot 5. Unlike the views passed to the base class, it exists only in this subclass.
     */
    @NonNull
    public final AlphaTextView titleText;
    @Nullable
    public final ClickHandler firstClickListener;
    @Nullable
    public final ClickHandler secondClickListener;
    @Nullable
    public final ClickHandler thirdClickListener;
    @Nullable
    public final ClickHandler fourthClickListener;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.pager, 6);
        viewIdMap.put(R.id.layoutTabs, 7);
    }

    /**
     * mapBindings walks the view tree and returns the eight slots that the private constructor
     * casts.
     */
    public FragmentLibraryBindingImpl(@Nullable androidx.databinding.DataBindingComponent component, @NonNull View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 8, null, viewIdMap));
    }

    /**
     * The casts assume the layout has a ConstraintLayout at slots 0 and 1, a RippleImageView at 4
     * and RippleTextViews at 2 and 3. Any other view type there throws ClassCastException when the
     * binding is built.
     */
    private FragmentLibraryBindingImpl(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, (androidx.constraintlayout.widget.ConstraintLayout) bindings[1],
                (com.evnerio.timestamp.library.android.widgets.RippleImageView) bindings[4],
                (com.evnerio.timestamp.library.android.widgets.RippleTextView) bindings[2],
                (com.evnerio.timestamp.library.android.widgets.RippleTextView) bindings[3],
                (androidx.appcompat.widget.LinearLayoutCompat) bindings[7],
                (androidx.viewpager2.widget.ViewPager2) bindings[6]);

        this.rootLayout.setTag(null);
        this.imageView.setTag(null);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.titleText = (AlphaTextView) bindings[5];
        this.titleText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Indices match onClick: 3 opens the picker (image), 1 selects photos (primary text), 4
        // sends OpenAppSettings (title), 2 selects videos (secondary text).
        this.firstClickListener = new ClickHandler(this, 3);
        this.secondClickListener = new ClickHandler(this, 1);
        this.thirdClickListener = new ClickHandler(this, 4);
        this.fourthClickListener = new ClickHandler(this, 2);
        invalidateAll();
    }

    /**
     * Example: a selectedUris change leaves 2 in the copy, so masks 31 and 30 match but 25 does
     * not. The list is read again. With 0 items, bit 8192 is set and bucketOpened is read, and if
     * it is false both visibilities become 0. Colors, tints and listeners stay as they were.
     */
    @Override
    public final void executeBindings() {
        long localFlags;
        // Snapshot and clear under the lock; bits set during binding stay pending for hasPendingBindings().
        synchronized (this) {
            localFlags = dirtyFlags;
            dirtyFlags = 0L;
        }

        // Read once into a local, so every block in this pass uses the same model even if
        // setViewModel runs meanwhile.
        LibraryViewModel viewModel = this.viewModel;
        // These are defaults for blocks that do not run. Each value is applied only under the same
        // mask that computes it.
        int primaryColor = 0;
        int secondaryColor = 0;
        boolean secondaryEnabled = false;
        boolean primaryEnabled = false;
        boolean hasItems = false;

        if ((localFlags & 31L) != 0L) {
            if ((localFlags & 25L) != 0L) {
                kotlinx.coroutines.flow.StateFlow isPhotoFlow = null;
                if (viewModel != null) {
                    isPhotoFlow = viewModel.isPhoto;
                }
                // Slot 0 is registered again on every isPhoto-mask pass, so after setViewModel the
                // new model's flow is the one observed. null is passed when there is no model.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, isPhotoFlow);
                // safeUnbox turns a null flow or a null value into false, so with no model the
                // secondary text is the enabled one.
                boolean isPhoto = ViewDataBinding.safeUnbox(isPhotoFlow != null ? (Boolean) isPhotoFlow.getValue() : null);
                // isPhoto true enables the primary text and disables the secondary, and picks
                // their color resources the opposite way round.
                secondaryEnabled = !isPhoto;
                primaryEnabled = isPhoto;

                if ((localFlags & 25L) != 0L) {
                    if (secondaryEnabled) {
                        localFlags |= 64L;
                    } else {
                        localFlags |= 32L;
                    }
                }

                if ((localFlags & 25L) != 0L) {
                    if (primaryEnabled) {
                        localFlags |= 1024L;
                    } else {
                        localFlags |= 512L;
                    }
                }

                // Example: isPhoto true gives the primary text text_normal and the secondary text
                // text_dimmed. isPhoto false swaps them.
                secondaryColor = secondaryEnabled
                        ? ViewDataBinding.getColorFromResource(this.secondaryText, R.color.text_normal)
                        : ViewDataBinding.getColorFromResource(this.secondaryText, R.color.text_dimmed);
                primaryColor = primaryEnabled
                        ? ViewDataBinding.getColorFromResource(this.primaryText, R.color.text_normal)
                        : ViewDataBinding.getColorFromResource(this.primaryText, R.color.text_dimmed);
            }

            // Bit 4 is in this mask so a bucketOpened change reruns this block, which sets bit 8192
            // that gates the bucketOpened read below.
            if ((localFlags & 30L) != 0L) {
                kotlinx.coroutines.flow.StateFlow selectedUrisFlow = null;
                if (viewModel != null) {
                    selectedUrisFlow = viewModel.selectedUris;
                }
                // Slot 1 is registered again here for the same reason as slot 0, and onFieldChange
                // routes it to onSelectedUrisChanged.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 1, selectedUrisFlow);
                List selectedUris = selectedUrisFlow != null ? (List) selectedUrisFlow.getValue() : null;
                // A null list counts as empty, so zero items leaves hasItems false.
                int itemCount = selectedUris != null ? selectedUris.size() : 0;
                hasItems = itemCount > 0;

                if ((localFlags & 30L) != 0L) {
                    // Of the bits set here, only 8192 (no items) is read later.
                    if (hasItems) {
                        localFlags |= 16384L;
                    } else {
                        localFlags |= 8192L;
                    }
                }
            }
        }

        // The bucketOpened flow is only observed while there are no items
        boolean bucketOpened = false;
        if ((localFlags & 8192L) != 0L) {
            kotlinx.coroutines.flow.StateFlow bucketOpenedFlow = null;
            if (viewModel != null) {
                bucketOpenedFlow = viewModel.bucketOpened;
            }
            // Slot 2 is registered again only on passes that reach here. When the list has items,
            // the earlier registration is left as it was.
            androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 2, bucketOpenedFlow);
            if (ViewDataBinding.safeUnbox(bucketOpenedFlow != null ? (Boolean) bucketOpenedFlow.getValue() : null)) {
                bucketOpened = true;
            }
        }

        // Both default to 0 (VISIBLE) but are applied only under mask 30, the same mask that
        // computes them.
        int visibilityPrimary = 0;
        int visibilitySecondary = 0;
        if ((localFlags & 30L) != 0L) {
            // Example: 3 items gives true without reading bucketOpened; no items and bucketOpened false
            // gives false.
            boolean hasContent = hasItems || bucketOpened;

            if ((localFlags & 30L) != 0L) {
                if (hasContent) {
                    localFlags |= 256L;
                    localFlags |= 4096L;
                } else {
                    localFlags |= 128L;
                    localFlags |= 2048L;
                }
            }

            // Visibility codes: 0 VISIBLE, 4 INVISIBLE, 8 GONE. With content, rootLayout keeps its
            // space but is hidden and imageView is removed from layout; without content, both
            // show.
            visibilityPrimary = hasContent ? 4 : 0;
            visibilitySecondary = hasContent ? 8 : 0;
        }

        // Applied together, so rootLayout and imageView always reflect the same hasContent value.
        if ((localFlags & 30L) != 0L) {
            this.rootLayout.setVisibility(visibilityPrimary);
            this.imageView.setVisibility(visibilitySecondary);
        }

        // Listeners attach only on a full rebind; onClick reads the view model at click time.
        if ((localFlags & 16L) != 0L) {
            app.binding.util.ColorUtilsKt.setDebouncedClickListener(this.firstClickListener, this.imageView);
            app.binding.util.ColorUtilsKt.setDebouncedClickListener(this.secondClickListener, this.primaryText);
            app.binding.util.ColorUtilsKt.setDebouncedClickListener(this.fourthClickListener, this.secondaryText);
            app.binding.util.ColorUtilsKt.setDebouncedClickListener(this.thirdClickListener, this.titleText);
        }

        // Uses the same mask as the color computation, so primaryColor and secondaryColor are
        // never the 0 defaults when they are applied.
        if ((localFlags & 25L) != 0L) {
            com.evnerio.timestamp.library.android.widgets.RippleTextView primary = this.primaryText;
            ViewBindings.setDrawableTint(primary, primaryEnabled);
            this.primaryText.setTextColor(primaryColor);
            com.evnerio.timestamp.library.android.widgets.RippleTextView secondary = this.secondaryText;
            ViewBindings.setDrawableTint(secondary, secondaryEnabled);
            this.secondaryText.setTextColor(secondaryColor);
        }
    }

    /**
     * Reads the flags under the same lock the setters use, so a bit set from another thread is
     * seen.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns 16 alone; it passes masks 25, 30 and 31, so every block runs and listeners
            // attach.
            dirtyFlags = 16L;
        }
        requestRebind();
    }

    /**
     * Returns true only when it set a bit, which tells the data-binding runtime to schedule a
     * pass. Unknown slots return false.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int changeType) {
        kotlinx.coroutines.flow.StateFlow observableLiveData;
        // Slot ids match the registrations in executeBindings(): 0 isPhoto, 1 selectedUris, 2 bucketOpened. Only change
        // type 0 marks a bit dirty.
        if (localFieldId == 0) {
            observableLiveData = (kotlinx.coroutines.flow.StateFlow) observable;
            if (changeType == 0) {
                synchronized (this) {
                    dirtyFlags |= 1L;
                }
                return true;
            }
            return false;
        }
        if (localFieldId == 1) {
            observableLiveData = (kotlinx.coroutines.flow.StateFlow) observable;
            return onSelectedUrisChanged(changeType);
        }
        if (localFieldId == 2) {
            observableLiveData = (kotlinx.coroutines.flow.StateFlow) observable;
            return onBucketOpenedChanged(changeType);
        }
        return false;
    }

    /**
     * A non-null value of another type throws ClassCastException in the cast.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        // Only variable id 9 is handled.
        if (9 == variableId) {
            setViewModel((LibraryViewModel) value);
            return true;
        }
        return false;
    }

    /**
     * Bit 8 passes masks 25 and 30 but not 16. The next pass therefore registers all flows again
     * and recomputes colors and visibility without attaching the listeners again.
     * notifyPropertyChanged(9) tells observers of this binding that the viewModel property
     * changed.
     */
    @Override
    public final void setViewModel(@Nullable LibraryViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }

    /**
     * Bit 2 passes mask 30 but not 25, so visibility is recomputed and the text colors are left
     * alone.
     */
    public final boolean onSelectedUrisChanged(int changeType) {
        if (changeType == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 4 also passes only mask 30. The block it runs reads the list again before bucketOpened
     * is consulted.
     */
    public final boolean onBucketOpenedChanged(int changeType) {
        if (changeType == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    /**
     * index is the id given to the ClickHandler that fired. The view model is read at tap time, so
     * a model set after the listeners were attached still receives taps.
     */
    @Override
    public final void _internalCallbackOnClick(int index, View view) {
        // Each branch does nothing when no view model is set.
        if (index == 1) {
            LibraryViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.setPhoto(true);
            }
        } else if (index == 2) {
            LibraryViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.setPhoto(false);
            }
        } else if (index == 3) {
            LibraryViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.openPicker();
            }
        } else if (index == 4) {
            LibraryViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                BaseMediaStoreViewModel.sendEvent(viewModel, LibraryViewModel.Event.OpenAppSettings.INSTANCE);
            }
        }
    }
}
