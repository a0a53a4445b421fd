/*
 * Connects the seek bar to the player: a drag pauses playback, moves the position and then resumes
 * playback.
 */
package app.preview.video

import android.widget.SeekBar
import com.evnerio.timestamp.ui.my_album.preview.video.PreviewVideoFragment

class PreviewSeekBarListener(private val fragment: PreviewVideoFragment) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Progress set by code, such as position updates, is ignored, so only user drags seek.
        // Progress is used as the position as-is, so the bar's range must be in the player's
        // units.
        if (fromUser) {
            fragment.exoPlayerUtility.seekTo(progress.toLong())
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        fragment.exoPlayerUtility.pause()
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        fragment.exoPlayerUtility.resume()
    }
}
