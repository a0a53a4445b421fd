/*
 * Holds the typed views of the single-item preview screen and leaves setViewModel to the concrete
 * binding, which builds the view array, casts its slots and passes them to this constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.evnerio.timestamp.ui.preview.single.PreviewSingleViewModel;

/**
 * Base for the single-item preview screen: player, thumbnail list, seek bar and two included
 * layouts. Only viewModel is non-final.
 */
public abstract class FragmentPreviewSingleVideoBinding extends ViewDataBinding {

    /**
     * Written by the concrete setViewModel and read once at the start of each binding pass.
     */
    public PreviewSingleViewModel viewModel;
    @NonNull
    public final ContentStampCameraBinding contentStamp;
    @NonNull
    public final StampPreviewBinding stampPreview;
    @NonNull
    public final StyledPlayerView playerView;
    @NonNull
    public final RecyclerView thumbnailList;
    @NonNull
    public final SeekBar seekBar;

    public FragmentPreviewSingleVideoBinding(Object obj, View view, ContentStampCameraBinding contentStamp, StampPreviewBinding stampPreview, StyledPlayerView styledPlayerView, RecyclerView recyclerView, SeekBar seekBar) {
        // The 7 tells ViewDataBinding how many local observable slots to reserve, ids 0 to 6.
        super(obj, view, 7);
        this.contentStamp = contentStamp;
        this.stampPreview = stampPreview;
        this.playerView = styledPlayerView;
        this.thumbnailList = recyclerView;
        this.seekBar = seekBar;
    }

    /**
     * The implementation stores the value, raises its view-model dirty bit and schedules a rebind.
     */
    public abstract void setViewModel(@Nullable PreviewSingleViewModel previewSingleViewModel);
}
