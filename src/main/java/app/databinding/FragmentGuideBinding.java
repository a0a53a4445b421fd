/*
 * Base binding for the guide screen: the subclass constructor passes in three image views, and
 * setViewModel must store the GuideViewModel that the subclass's bindings read.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.evnerio.timestamp.ui.guide.GuideViewModel;

/**
 * Base binding for the guide screen that holds the three image views and the view model. The
 * concrete subclass decides what setViewModel updates.
 */
public abstract class FragmentGuideBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView imageOne;
    @NonNull
    public final AppCompatImageView imageThree;
    @NonNull
    public final AppCompatImageView imageTwo;
    /**
     * Read by the subclass on each pass and click. It stays null until setViewModel is called.
     */
    public GuideViewModel viewModel;

    public FragmentGuideBinding(Object bindingComponent, View view, AppCompatImageView imageOne, AppCompatImageView imageTwo, AppCompatImageView imageThree) {
        // The final 1 is the number of observed local fields. The subclass watches uiState in slot
        // 0.
        super(bindingComponent, view, 1);
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
    }

    public abstract void setViewModel(@Nullable GuideViewModel guideViewModel);
}
