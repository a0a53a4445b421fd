/*
 * Declares the intro screen's three view fields and its view-model field, and leaves binding the
 * model to a subclass. The constructor only stores the views it is handed, so a subclass must pass
 * them already cast from its own lookup.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.evnerio.timestamp.library.android.widgets.RippleTextView;
import com.evnerio.timestamp.ui.intro.IntroViewModel;

/**
 * Base for the intro screen. It holds the title, skip button and pager plus the intro view model.
 * It has one observable slot, the only id a subclass may register.
 */
public abstract class FragmentIntroBinding extends ViewDataBinding {

    /**
     * Holds whatever setViewModel last received, null included.
     */
    public IntroViewModel viewModel;

    @NonNull
    public final TextView title;

    @NonNull
    public final RippleTextView skipButton;

    @NonNull
    public final ViewPager2 pager;

    public FragmentIntroBinding(Object _bindingComponent, View _root, TextView title, RippleTextView skipButton, ViewPager2 pager) {
        // 1 is the number of observable slots, so the subclass may use only localFieldId 0.
        super(_bindingComponent, _root, 1);
        this.title = title;
        this.skipButton = skipButton;
        this.pager = pager;
    }

    public abstract void setViewModel(@Nullable IntroViewModel viewModel);

}
