/*
 * Forwards SeekBar events to the fragment's ExoPlayerUtility: touch start and touch stop bracket
 * the seeking, and each move by the user seeks the player.
 */
package preview

import android.widget.SeekBar
import com.evnerio.timestamp.ui.library.preview.PreviewVideoLibraryFragment

class SeekBarListener(
    private val fragment: PreviewVideoLibraryFragment
) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Progress set by code is ignored. Progress is used directly as the position, so 5000
        // seeks to 5000 ms in the current item.
        if (fromUser) {
            fragment.exoPlayerUtility.seekProgress = progress.toLong()
            fragment.exoPlayerUtility.player?.let {
                val progressLong = progress.toLong()
                it.seekTo(it.currentMediaItemIndex, progressLong)
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        fragment.exoPlayerUtility.startSeeking()
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        fragment.exoPlayerUtility.stopSeeking()
    }
}
