/*
 * Reacts only to losing audio focus. It flags the next capture for discarding and resets the
 * preview.
 */
package app.home2

import app.media.playback.AudioFocusManager
import com.evnerio.timestamp.ui.home.HomeFragment

class RecordingFocusListener(
    private val homeFragment: HomeFragment
) : AudioFocusManager.PlaybackFocusListener {

    override fun play() = Unit

    override fun pause() {
        homeFragment.viewModel.discardNextCapture = true
        homeFragment.viewModel.resetPreview()
    }

    override fun stop() = Unit
}
