/*
 * Lets the user scrub the video with the seek bar: a drag is bracketed by beginSeek and endSeek on
 * the player utility, and each progress change the user makes is taken as a position in
 * milliseconds.
 */
package app.preview

import android.widget.SeekBar
import com.evnerio.timestamp.ui.preview.single.VideoPreviewFragment

class SeekBarListener(
    private val fragment: VideoPreviewFragment,
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Changes not made by the user do nothing here, so moving the bar from code never triggers
        // a seek.
        if (fromUser) {
            val exoPlayerUtility = fragment.exoPlayerUtility

            exoPlayerUtility.seekPosition = progress.toLong()
            exoPlayerUtility.playerUtil?.apply {
                seekTo(currentMediaItemIndex, progress.toLong())
            }
        }
    }
    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        fragment.exoPlayerUtility.beginSeek()
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        fragment.exoPlayerUtility.endSeek()
    }
}
