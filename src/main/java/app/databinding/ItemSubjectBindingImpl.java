/*
 * Binds one selectable text item to two strings and a click listener. Each setter stores its
 * value, sets a dirty bit under the lock and requests a rebind. executeBindings then snapshots the
 * bits and compares label with text to pick the colors, tint and font. It also sets the text, and
 * on a full rebind it attaches the click callback. A click reaches _internalCallbackOnClick, which
 * hands the current text to the listener.
 */
package app.databinding;

import com.evnerio.timestamp.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;
import app.binding.util.ColorUtilsKt;
import androidx.core.content.res.ResourcesCompat;
import style.TextClickListener;

import com.evnerio.timestamp.library.android.widgets.AlphaTextView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows one text item whose look depends on whether its label equals the bound text. Dirty bits: 1
 * text, 2 label, 4 listener, 8 full rebind.
 */
public final class ItemSubjectBindingImpl extends ItemSubjectBinding implements ClickHandler.ClickListener {

    /**
     * Pending-change bits, read and written only inside synchronized (this) blocks. The -1 set in
     * the constructor is replaced by invalidateAll before any pass runs.
     */
    public long dirtyFlags;

    @NonNull
    public final AlphaTextView textView;
    @Nullable
    public final ClickHandler callback;

    public ItemSubjectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // Maps one tagged view with no includes and no views located by id. Index 0 of the
        // resulting array is the AlphaTextView bound here.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null));
    }

    private ItemSubjectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(view, bindingComponent);
        this.dirtyFlags = -1L;

        AlphaTextView alphaTextView = (AlphaTextView) bindings[0];
        this.textView = alphaTextView;

        // Clears the tag that mapBindings used to locate the view, leaving its plain tag empty.
        alphaTextView.setTag(null);
        // Stores this binding on the root under R.id.dataBinding so the data binding library can
        // find it from the view.
        view.setTag(R.id.dataBinding, this);

        // Created once, with this binding as listener and id 1. The object handed to
        // setDebouncedClickListener therefore never changes between passes.
        this.callback = new ClickHandler(this, 1);
        // invalidateAll() replaces the -1 with bit 8 alone, which every mask in executeBindings() contains, so the first
        // pass sets the click listener, the style and the text.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {

        long dirtyFlags;

        // Snapshot and clear under the lock, so a setter that runs during executeBindings() leaves its bit for
        // the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Read after the snapshot. A value stored by a setter whose bit has not landed yet is
        // applied by the pass that its bit triggers.
        String text = this.text;
        String label = this.label;

        // 11 = 1|2|8: text, label or full rebind. The listener bit 4 alone redraws nothing.
        long rem = dirtyFlags & 11;
        // These defaults are kept only when rem is 0, and then every block that would apply them
        // is skipped too.
        int color = 0;
        int color1 = 0;
        boolean selected = false;

        if (rem != 0) {

            // The item is selected when its label matches the current text
            selected = label != null && label.equals(text);

            if (rem != 0) {
                if (selected) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }

            // The selection sets the text color and, below, the background tint and the font.
            if (selected) {
                color = R.color.surface_white;
            } else {
                color = R.color.text_normal;
            }

            // Turns the resource id into a color int using the view's resources.
            color = ViewDataBinding.getColorFromResource(this.textView, color);

            boolean unselected = !selected;

            if ((dirtyFlags & 11) != 0) {
                if (unselected) {
                    dirtyFlags |= 128;
                } else {
                    dirtyFlags |= 64;
                }
            }

            if (unselected) {
                color1 = R.color.tint_unselected;
            } else {
                color1 = R.color.text_highlight;
            }

            color1 = ViewDataBinding.getColorFromResource(this.textView, color1);
        }

        // Only bit 8 attaches the callback. That is enough because the ClickHandler field is
        // final, so a listener change needs no new hookup.
        if ((dirtyFlags & 8) != 0) {
            ColorUtilsKt.setDebouncedClickListener(this.callback, this.textView);
        }

        if ((dirtyFlags & 11) != 0) {
            Intrinsics.checkNotNullParameter(this.textView, "<this>");

            AlphaTextView view = this.textView;

            // For example, label "A" with text "A" gives R.font.coopbl, surface_white text and a
            // text_highlight tint. Label "A" with text "B" gives R.font.coop, text_normal text and
            // a tint_unselected tint.
            view.setTypeface(ResourcesCompat.getFont(view.getContext(), selected ? R.font.coopbl : R.font.coop));

            View view2 = this.textView;
            Intrinsics.checkNotNullParameter(view2, "<this>");

            view2.getBackground().setTint(color1);
            this.textView.setTextColor(color);

        }

        // 9 = text or full rebind. A label change restyles the item but leaves its text alone.
        if ((dirtyFlags & 9) != 0) {
            TextViewBindingAdapter.setText(this.textView, text);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True even when only the listener bit 4 is pending, although that pass changes no
            // view.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Dropping the pending bits is fine because bit 8 is in masks
            // 11 and 9 and also triggers the listener step.
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int fieldId) {
        // No observable fields are tracked, so no field change is ever handled here.
        return false;
    }

    /**
     * Variable ids: 2 is text, 7 is label, 3 is listener. Any other id returns false so the caller
     * can see it was not taken.
     */
    @Override
    public final boolean setVariable(int i, @Nullable Object obj) {
        if (2 == i) {
            // Follows the same sequence as setLabel, written inline: store the value, set bit 1
            // under the lock, notify id 2, then request a rebind.
            this.text = (String) obj;
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            notifyPropertyChanged(2);
            requestRebind();
            return true;
        }
        if (7 == i) {
            setLabel((String) obj);
            return true;
        }
        if (3 != i) {
            return false;
        }
        setListener((TextClickListener) obj);
        return true;
    }

    public final void setListener(@Nullable TextClickListener listener) {
        // onClick reads this field when clicked, so bit 4 triggers no view update in executeBindings().
        this.listener = listener;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    public final void setLabel(@Nullable String label) {
        this.label = label;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int i, View view) {
        // Text and listener are read at click time, so the latest values are used. With no
        // listener the click does nothing, and the text passed on may be null.
        String text = this.text;
        TextClickListener listener = this.listener;
        if ((listener != null ? 1 : 0) != 0) {
            listener.onTextClick(text);
        }
    }
}
