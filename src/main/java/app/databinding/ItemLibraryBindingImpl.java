/*
 * Binds one LibraryMedia to an item view: a rounded thumbnail, a badge drawable chosen by
 * selection state, and a duration label shown only for a positive duration. Setting the item or
 * the presenter stores it, sets a dirty bit and requests a rebind. executeBindings snapshots the
 * bits, reads the item once and writes the four views together. A tap and a long press on the
 * thumbnail both go to the presenter, read at the moment of the event, so a presenter set after
 * binding is still used.
 */
package app.databinding;

import com.evnerio.timestamp.R;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.util.ColorUtilsKt;
import callback.ClickHandler;
import app.binding.util.LongClickHandler;
import app.model.LibraryMedia;
import app.selection.LibrarySelectionHandler;
import com.evnerio.timestamp.library.android.widgets.RippleImageView;

/**
 * Binds one LibraryMedia item (variable id 2) and a LibrarySelectionHandler presenter (id 3) to a
 * thumbnail, a selection badge and a duration label.
 */
public final class ItemLibraryBindingImpl extends ItemLibraryBinding implements LongClickHandler.OnLongClickListener, ClickHandler.ClickListener {

    /**
     * Bit 0x1 marks the item, 0x2 the presenter and 0x4 a full rebind that also installs
     * listeners. Every bit starts set until the constructor's invalidateAll replaces the value.
     */
    public long mDirtyFlags = -1L;
    /**
     * Slot 1 shows the thumbnail and receives both the click and long-click listeners.
     */
    @NonNull
    public final RippleImageView rippleImage;
    /**
     * Slot 2 shows the selected or unselected badge.
     */
    @NonNull
    public final AppCompatImageView imageView;
    /**
     * Slot 3 shows the formatted duration.
     */
    @NonNull
    public final TextView dateText;
    /**
     * Both listener objects are created once in the constructor and installed only on a full
     * rebind.
     */
    @Nullable
    public final LongClickHandler longClickHandler;
    @Nullable
    public final ClickHandler clickHandler;

    public ItemLibraryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The views are mapped here, after super returns, rather than being passed through a
        // second constructor.
        super(root, bindingComponent);
        // Four slots: index 0 is the root layout and 1 to 3 are the children assigned below.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.rippleImage = (RippleImageView) bindings[1];
        this.rippleImage.setTag(null);
        this.imageView = (AppCompatImageView) bindings[2];
        this.imageView.setTag(null);
        this.dateText = (TextView) bindings[3];
        this.dateText.setTag(null);
        // Stores the binding on the root view under R.id.dataBinding, so it can be found from the
        // view.
        root.setTag(R.id.dataBinding, this);
        // listeners
        this.longClickHandler = new LongClickHandler(this);
        this.clickHandler = new ClickHandler(this, 1);
        // Runs after every field is set, so the scheduled pass finds all views and listeners in
        // place.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Setting 0x4 alone is enough, because the data branch tests 0x5 and so a full
                // rebind redraws the item too.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, including bits set during a running pass.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ids 2 and 3 are handled and return true; any other id returns false and changes nothing. A
     * non-null value of the wrong type fails the cast.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            // A new item sets 0x1, which redraws the views without reinstalling the listeners.
            this.item = (LibraryMedia) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(2);
            requestRebind();
        }
        else if (3 == variableId) {
            setPresenter((LibrarySelectionHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public final void setPresenter(@Nullable LibrarySelectionHandler Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            // No view reads the presenter during binding, since onClick fetches it on a tap. This
            // bit starts a pass that redraws nothing.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    /**
     * Returns false because the layout observes no fields, so field changes never trigger a
     * rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Take and clear the flags under the lock, so a variable set during this pass marks a new
        // pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so all four views reflect the same item even if setVariable runs during the
        // pass.
        LibraryMedia libraryMedia = (LibraryMedia) this.item;
        Drawable imageViewAndroidDrawableKt = null;
        int datedateTextVisible = 0;
        boolean libraryMediaSelected = false;
        String dateStringduration = null;
        long libraryMediaDuration = 0L;
        Uri libraryMediaUri = null;

        if ((dirtyFlags & 0x5L) != 0) {



                // A null item keeps the defaults: unselected drawable, no image uri, duration 0
                // and a hidden label.
                if (libraryMedia != null) {
                    // read libraryMedia.selected
                    libraryMediaSelected = libraryMedia.selected;
                    // read libraryMedia.uri
                    libraryMediaUri = libraryMedia.uri;
                    // read libraryMedia.duration
                    libraryMediaDuration = libraryMedia.duration;
                }
            if ((dirtyFlags & 0x5L) != 0) {
                if (libraryMediaSelected) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

            // selected and unselected items use different drawables
            imageViewAndroidDrawableKt = androidx.appcompat.content.res.AppCompatResources.getDrawable(imageView.getContext(), libraryMediaSelected ? R.drawable.ic_badge_selected : R.drawable.ic_badge_unselected);

            // read libraryMedia.duration > 0L
            boolean libraryMediaDurationLong0 = (libraryMediaDuration) > (0L);
            // The duration is divided by 1000 before formatting, so it is read as milliseconds:
            // 95000 gives 95 seconds, formatted as 01:35. A duration of 500 is still positive but
            // becomes 0 seconds, so the label shows 00:00.
            dateStringduration = android.text.format.DateUtils.formatElapsedTime((libraryMediaDuration) / 1000L);
            if((dirtyFlags & 0x5L) != 0) {
                if(libraryMediaDurationLong0) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

            // the duration label is only shown for items with a duration
            datedateTextVisible = libraryMediaDurationLong0 ? View.VISIBLE : View.GONE;
        }
        // Listeners are attached only on a full rebind, not on every item change.
        if ((dirtyFlags & 0x4L) != 0) {
            ColorUtilsKt.setDebouncedClickListener(clickHandler, this.rippleImage);
            // The long-click handler calls back into _internalCallbackOnLongClick below.
            this.rippleImage.setOnLongClickListener(longClickHandler);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // A null uri, from a null item, is still passed to loadWithRadius.
            ColorUtilsKt.loadWithRadius(this.rippleImage, libraryMediaUri, this.rippleImage.getResources().getDimension(R.dimen.thumbnail_radius));
            this.imageView.setImageDrawable(imageViewAndroidDrawableKt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, dateStringduration);
            this.dateText.setVisibility(datedateTextVisible);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int callbackArg_0, View callbackArg_1) {
        // libraryMedia
        LibraryMedia libraryMedia = (LibraryMedia) this.item;
        // presenter
        LibrarySelectionHandler presenter = (LibrarySelectionHandler) this.presenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        presenterJavaLangObjectNull = (presenter) != (null);
        // With no presenter a tap is ignored. The item is passed as it is, even when null.
        if (presenterJavaLangObjectNull) {
            presenter.onSelected(libraryMedia);
        }
    }
    /** A long press hands the item and the pressed view to the presenter's onItemSelected. */
    @Override
    public final boolean _internalCallbackOnLongClick(View callbackArg_0) {
        LibraryMedia libraryMedia = (LibraryMedia) this.item;
        LibrarySelectionHandler presenter = (LibrarySelectionHandler) this.presenter;
        if (presenter != null) {
            presenter.onItemSelected(callbackArg_0, libraryMedia);
        }
        // Returns true in every case, so the press is consumed and no click follows it, even when
        // no presenter is set.
        return true;
    }
}
