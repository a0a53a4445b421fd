package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.TextBindingAdapter;
import callback.ClickHandler;
import app.binding.util.ColorUtilsKt;
import app.font.FontLoader;
import app.text.TextStyle;

import com.evnerio.timestamp.library.android.widgets.AlphaTextView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows one text item whose look depends on whether its label equals the bound text. Dirty bits: 1
 * text, 2 label, 4 listener, 8 full rebind.
 */
public final class SelectableItemBinding extends TextItemBaseBinding implements ClickHandler.ClickListener {

    public long dirtyFlags;

    @NonNull
    public final AlphaTextView textView;
    @Nullable
    public final ClickHandler callback;

    public SelectableItemBinding(@Nullable androidx.databinding.d_2 bindingComponent, @NonNull View view) {
        Object[] bindings = ViewDataBinding.I(bindingComponent, view, 1, null, null);
        super(view, bindingComponent);
        this.dirtyFlags = -1L;

        AlphaTextView alphaTextView = (AlphaTextView) bindings[0];
        this.textView = alphaTextView;

        alphaTextView.setTag(null);
        view.setTag(2131362070, this);

        this.callback = new ClickHandler(this, 1);
        // G() replaces the -1 with bit 8 alone, which every mask in B() contains, so the first
        // pass sets the click listener, the style and the text.
        G();
    }

    @Override
    public final void B() {

        long dirtyFlags;

        // Snapshot and clear under the lock, so a setter that runs during B() leaves its bit for
        // the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        String text = this.text;
        String subtitle = this.subtitle;

        // 11 = 1|2|8: text, label or full rebind. The listener bit 4 alone redraws nothing.
        long rem = dirtyFlags & 11;
        int color = 0;
        int color1 = 0;
        boolean selected = false;

        if (rem != 0) {

            // The item is selected when its label matches the current text
            selected = subtitle != null && subtitle.equals(text);

            if (rem != 0) {
                if (selected) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }

            // The selection sets the text color and, below, the background tint and the font.
            if (selected) {
                color = 2131100489;
            } else {
                color = 2131100389;
            }

            color = ViewDataBinding.E(color, this.textView);

            boolean unselected = !selected;

            if ((dirtyFlags & 11) != 0) {
                if (unselected) {
                    dirtyFlags |= 128;
                } else {
                    dirtyFlags |= 64;
                }
            }

            if (unselected) {
                color1 = 2131099805;
            } else {
                color1 = 2131099675;
            }

            color1 = ViewDataBinding.E(color1, this.textView);
        }

        if ((dirtyFlags & 8) != 0) {
            ColorUtilsKt.setDebouncedClickListener(this.callback, this.textView);
        }

        if ((dirtyFlags & 11) != 0) {
            Intrinsics.checkNotNullParameter(this.textView, "<this>");

            AlphaTextView view = this.textView;

            view.setTypeface(FontLoader.loadFont(view.getContext(), selected ? 2131296268 : 2131296267));

            View view2 = this.textView;
            Intrinsics.checkNotNullParameter(view2, "<this>");

            view2.getBackground().setTint(color1);
            this.textView.setTextColor(color);

        }

        // 9 = text or full rebind. A label change restyles the item but leaves its text alone.
        if ((dirtyFlags & 9) != 0) {
            TextBindingAdapter.setText(this.textView, text);
        }
    }

    @Override
    public final boolean F() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void G() {
        synchronized (this) {
            this.dirtyFlags = 8;
        }
        L();
    }

    @Override
    public final boolean J(int i, int fieldId, Object obj) {
        return false;
    }

    /**
     * Variable ids: 2 is text, 7 is label, 3 is listener. Any other id returns false so the caller
     * can see it was not taken.
     */
    @Override
    public final boolean O(int i, @Nullable Object obj) {
        if (2 == i) {
            this.text = (String) obj;
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            r(2);
            L();
            return true;
        }
        if (7 == i) {
            setLabel((String) obj);
            return true;
        }
        if (3 != i) {
            return false;
        }
        setListener((TextStyle) obj);
        return true;
    }

    public final void setListener(@Nullable TextStyle textStyle) {
        // onClick reads this field when clicked, so bit 4 triggers no view update in B().
        this.textStyle = textStyle;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        r(3);
        L();
    }

    public final void setLabel(@Nullable String label) {
        this.subtitle = label;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        r(7);
        L();
    }

    @Override
    public final void onClick(int i, View view) {
        // Text and listener are read at click time, so the latest values are used. With no
        // listener the click does nothing, and the text passed on may be null.
        String text = this.text;
        TextStyle textStyle = this.textStyle;
        if ((textStyle != null ? 1 : 0) != 0) {
            textStyle.onTextClick(text);
        }
    }
}
