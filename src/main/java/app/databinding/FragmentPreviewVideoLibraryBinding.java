/*
 * Declares the views and view model shared by the library video preview layout. The constructor
 * stores the three views the subclass has located, and setViewModel stays abstract so the subclass
 * can flag and schedule its rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.evnerio.timestamp.library.android.widgets.RippleImageView;
import com.evnerio.timestamp.ui.library.preview.PreviewLibraryViewModel;

/**
 * Base for the preview player layout. It holds the play button, player view and seek bar, plus the
 * library preview view model.
 */
public abstract class FragmentPreviewVideoLibraryBinding extends ViewDataBinding {

    /**
     * Written by the subclass's setViewModel and read in its executeBindings and click callback.
     */
    public PreviewLibraryViewModel viewModel;

    @NonNull
    public final RippleImageView doneButton;

    @NonNull
    public final StyledPlayerView playerView;

    @NonNull
    public final SeekBar seekBar;

    public FragmentPreviewVideoLibraryBinding(Object _bindingComponent, View _root, RippleImageView doneButton, StyledPlayerView playerView, SeekBar seekBar) {
        // Two observable slots. FragmentPreviewVideoLibraryBindingImpl uses 0 for the current item and 1 for the
        // controller.
        super(_bindingComponent, _root, 2);
        this.doneButton = doneButton;
        this.playerView = playerView;
        this.seekBar = seekBar;
    }

    public abstract void setViewModel(@Nullable PreviewLibraryViewModel viewModel);

}
