/*
 * Copies player callbacks into the fragment's viewModel.controllerDetail state. The playing flag,
 * duration and position each replace one field through update, while the error, ready and
 * completion callbacks do nothing.
 */
package preview

import com.evnerio.timestamp.library.android.utils.media.ExoPlayerUtility
import com.evnerio.timestamp.ui.library.preview.PreviewVideoLibraryFragment
import com.google.android.exoplayer2.PlaybackException
import kotlinx.coroutines.flow.update

class VideoPlayerListener(
    private val fragment: PreviewVideoLibraryFragment
) : ExoPlayerUtility.PlaybackListener {

    override fun onPlayingChanged(isPlaying: Boolean) {
        // update re-applies copy to the latest value, so fields set by the other callbacks survive
        // each change.
        fragment.viewModel.controllerDetail.update { it.copy(isPlaying = isPlaying) }
    }

    override fun onError(error: PlaybackException) {
    }

    override fun onReady() {
    }

    override fun onDurationChanged(duration: Long) {
        fragment.viewModel.controllerDetail.update { it.copy(duration = duration) }
    }

    override fun onPositionChanged(position: Long) {
        fragment.viewModel.controllerDetail.update { it.copy(currentPosition = position) }
    }

    override fun onCompletion() {
    }
}
