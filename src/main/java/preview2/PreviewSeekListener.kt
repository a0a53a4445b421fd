/*
 * Forwards seek bar events to the fragment's exoPlayerUtility, bracketing each drag with beginSeek
 * and endSeek.
 */
package preview2

import android.widget.SeekBar
import com.evnerio.timestamp.ui.preview.multiples.VideosPreviewFragment

class PreviewSeekListener(private val fragment: VideosPreviewFragment) :
    SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, seekPos: Int, fromUser: Boolean) {
        // Only user drags seek; progress set from code arrives with fromUser false and is ignored.
        if (fromUser) {
            fragment.exoPlayerUtility.seekPosition(seekPos)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        fragment.exoPlayerUtility.beginSeek()
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        fragment.exoPlayerUtility.endSeek()
    }

}
