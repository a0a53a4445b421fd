/*
 * Passes player callbacks into the fragment's view model state, copying only the field that
 * changed.
 */
package app.preview.video

import com.evnerio.timestamp.library.android.utils.media.ExoPlayerUtility
import com.evnerio.timestamp.ui.my_album.preview.video.PreviewVideoFragment
import com.google.android.exoplayer2.PlaybackException
import kotlinx.coroutines.flow.update

class PreviewPlayerListener(
    private val fragment: PreviewVideoFragment
) : ExoPlayerUtility.PlaybackListener {

    /**
     * The ready, ended and error callbacks do nothing.
     */
    override fun onReady() {}

    override fun onDurationChanged(duration: Long) {
        // MutableStateFlow.update retries its compare-and-set, so updates that arrive together to
        // different fields do not overwrite each other.
        fragment.viewModel.uiState.update { it.copy(duration = duration) }
    }

    override fun onPositionChanged(position: Long) {
        fragment.viewModel.uiState.update { it.copy(currentPosition = position) }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        fragment.viewModel.uiState.update { it.copy(isPlaying = isPlaying) }
    }

    override fun onEnded() {}

    override fun onPlayerError(error: PlaybackException) {}
}
