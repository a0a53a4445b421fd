/*
 * Declares the binding surface for the home list panel: a RecyclerView, two RippleTextView buttons
 * and a public HomeViewModel variable. The concrete subclass does all of the binding work.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evnerio.timestamp.library.android.widgets.RippleTextView;
import com.evnerio.timestamp.ui.home.HomeViewModel;

/**
 * Base for the home list panel. It holds the list and two buttons plus the home view model, and
 * has one observable slot.
 */
public abstract class ContentSelectStampBinding extends ViewDataBinding {

    /**
     * A plain public field with no lock and no notification. Only the subclass's setViewModel also
     * marks the binding dirty and requests a rebind, so assigning this field directly changes
     * nothing on screen.
     */
    public HomeViewModel viewModel;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final RippleTextView firstButton;

    @NonNull
    public final RippleTextView secondButton;

    public ContentSelectStampBinding(Object _bindingComponent, View _root, RecyclerView list, RippleTextView firstButton, RippleTextView secondButton) {
        // 1 is the number of observable slots, so the subclass may use only localFieldId 0.
        super(_bindingComponent, _root, 1);
        this.list = list;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    public abstract void setViewModel(@Nullable HomeViewModel viewModel);

}
