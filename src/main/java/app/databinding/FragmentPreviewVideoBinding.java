/*
 * Declares the views and the view-model variable that the video preview layout exposes. The
 * constructor stores the four views the subclass has already located as final fields, and
 * setViewModel is left abstract so the subclass can flag and schedule its own rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.evnerio.timestamp.library.android.widgets.RippleImageView;
import com.evnerio.timestamp.ui.my_album.preview.video.PreviewVideoViewModel;

/**
 * Base binding for the video preview screen that holds two ripple buttons, the player view, the
 * seek bar and the view model. The concrete subclass decides what setViewModel updates.
 */
public abstract class FragmentPreviewVideoBinding extends ViewDataBinding {
    @NonNull
    public final RippleImageView backButton;
    @NonNull
    public final RippleImageView deleteButton;
    @NonNull
    public final StyledPlayerView playerView;
    @NonNull
    public final SeekBar seekBar;
    public PreviewVideoViewModel viewModel;

    public FragmentPreviewVideoBinding(Object bindingComponent, View view, RippleImageView backButton, RippleImageView deleteButton, StyledPlayerView playerView, SeekBar seekBar) {
        // One observable slot is reserved, and the subclass registers uiStateFlow in slot 0.
        super(bindingComponent, view, 1);
        this.backButton = backButton;
        this.deleteButton = deleteButton;
        this.playerView = playerView;
        this.seekBar = seekBar;
    }

    public abstract void setViewModel(@Nullable PreviewVideoViewModel previewVideoViewModel);
}
