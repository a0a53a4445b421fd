/*
 * Copies player callbacks into the progress state of the fragment's viewModel; the ready, ended
 * and error callbacks do nothing.
 */
package preview2

import com.evnerio.timestamp.library.android.utils.media.ExoPlayerUtility
import com.evnerio.timestamp.ui.preview.multiples.VideosPreviewFragment
import com.google.android.exoplayer2.PlaybackException

class VideoPlayerListener(private val fragment: VideosPreviewFragment) :
    ExoPlayerUtility.PlaybackListener {

    override fun onReady() {
    }

    override fun onEnded() {
    }

    override fun onPlayingChanged(isPlaying: Boolean) {

        // Each update copies the current progress state with one field replaced, so the playing
        // flag, position and duration change independently.
        fragment.viewModel.updateProgress {
            copy(isPlaying = isPlaying)
        }
    }

    override fun onPositionChanged(newPosition: Long) {

        fragment.viewModel.updateProgress {
            copy(currentPosition = newPosition)
        }
    }

    override fun onDurationChanged(totalDuration: Long) {

        fragment.viewModel.updateProgress {
            copy(duration = totalDuration)
        }
    }

    override fun onPlayerError(error: PlaybackException) {
    }
}
