/*
 * Declares the views, nested bindings and view model for the multiple preview layout. The
 * constructor stores what the subclass has already located and reserves ten observable slots,
 * while setViewModel is left abstract for the subclass to implement.
 */
package app.databinding;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.evnerio.timestamp.ui.preview.multiples.PreviewMultipleViewModel;

/**
 * Base for the multiple preview screen. It holds nested contentStamp and stampPreview bindings, the player,
 * list, seek bar and counter, plus the view model.
 */
public abstract class FragmentPreviewVideosBinding extends ViewDataBinding {

    /**
     * Left null by the constructor, and nothing in this class assigns it.
     */
    public PreviewMultipleViewModel viewModel;

    /**
     * Bindings of nested layouts are exposed as bindings, so their own variables can be set.
     */
    @NonNull
    public final ContentStampCameraBinding contentStamp;

    /**
     * Like contentStamp, this is a nested binding rather than a view, so its own views and
     * variables are reached through it.
     */
    @NonNull
    public final StampPreviewBinding stampPreview;

    @NonNull
    public final StyledPlayerView playerView;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final SeekBar seekBar;

    @NonNull
    public final TextView counterText;

    public FragmentPreviewVideosBinding(Object _bindingComponent, View _root, ContentStampCameraBinding contentStamp, StampPreviewBinding stampPreview, StyledPlayerView playerView, RecyclerView list, SeekBar seekBar, TextView counterText) {
        // 10 is the number of observable slots. A subclass's localFieldIds must stay below it.
        super(_bindingComponent, _root, 10);
        this.contentStamp = contentStamp;
        this.stampPreview = stampPreview;
        this.playerView = playerView;
        this.list = list;
        this.seekBar = seekBar;
        this.counterText = counterText;
    }

    /**
     * Abstract, so how the view model is stored and what it rebinds depends entirely on the
     * subclass.
     */
    public abstract void setViewModel(@Nullable PreviewMultipleViewModel viewModel);

}
