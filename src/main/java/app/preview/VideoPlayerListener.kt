/*
 * Mirrors player events into the view model's controllerDetail flow: duration, position and
 * playing state each replace only their own field through copy and leave the others as they were.
 * Reset, end and error events are received but change nothing.
 */
package app.preview

import com.evnerio.timestamp.library.android.utils.media.ExoPlayerUtility.PlaybackListener
import com.evnerio.timestamp.ui.preview.single.VideoPreviewFragment
import kotlinx.coroutines.flow.update
import com.google.android.exoplayer2.PlaybackException

class VideoPlayerListener(
    private val fragment: VideoPreviewFragment,
) : PlaybackListener {

    override fun onPlaybackReset() {}

    override fun onDurationChanged(duration: Long) {
        // update retries the copy if another event changes the value at the same time, so a field
        // written by a neighbouring event is not lost.
        fragment.viewModel.controllerDetail.update {
            it.copy(duration = duration)
        }
    }

    override fun onPositionChanged(currentPosition: Long) {
        fragment.viewModel.controllerDetail.update {
            it.copy(currentPosition = currentPosition)
        }
    }

    override fun onPlaybackEnded() {
    }

    override fun onPlayingChanged(isPlaying: Boolean) {
        fragment.viewModel.controllerDetail.update {
            it.copy(isPlaying = isPlaying)
        }
    }

    override fun onPlayerError(error: PlaybackException) {}
}
