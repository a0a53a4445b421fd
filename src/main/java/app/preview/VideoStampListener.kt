/*
 * Handles gestures on the stamp laid over a video preview, like the photo listener but with a
 * pause before editing. During a drag each of six guide views follows its flag, and the stamp's
 * location is stored as JSON in the view model's storage, setting hasLocationChanges. On touch end
 * the guides are hidden and the location object goes to savedViewLocation.
 */
package app.preview

import android.view.View
import com.evnerio.timestamp.ui.preview.single.VideoPreviewFragment
import com.evnerio.timestamp.widgets.DynamicImageView.GestureListener
import json.JsonConverter
import utils.ViewUtils

class VideoStampListener(
    private val fragment: VideoPreviewFragment,
) : GestureListener {

    override fun onSwipeLeft() {}

    override fun onSwipeRight() {}

    override fun onBoundsChanged(showVTop: Boolean, showVStart: Boolean, showVEnd: Boolean, showVBot: Boolean, showVhCenter: Boolean, showVvCenter: Boolean) {
        with(fragment.binding.contentStamp) {
            vTop.setVisibility(if (showVTop) View.VISIBLE else View.GONE)
            vBot.setVisibility(if (showVBot) View.VISIBLE else View.GONE)
            vStart.setVisibility(if (showVStart) View.VISIBLE else View.GONE)
            vEnd.setVisibility(if (showVEnd) View.VISIBLE else View.GONE)
            vvCenter.setVisibility(if (showVvCenter) View.VISIBLE else View.GONE)
            vhCenter.setVisibility(if (showVhCenter) View.VISIBLE else View.GONE)

            val jsonLocation = JsonConverter().toJson(stampView.viewLocation)
            fragment.viewModel.apply {
                hasLocationChanges = true
                storage["view_location"] = jsonLocation
            }
        }
    }

    override fun onTouchEnd() {
        fragment.binding.contentStamp.apply {
            ViewUtils.hide(vTop)
            ViewUtils.hide(vBot)
            ViewUtils.hide(vStart)
            ViewUtils.hide(vEnd)
            ViewUtils.hide(vvCenter)
            ViewUtils.hide(vhCenter)

            // Kept as the object itself, while storage holds its JSON text from the last bounds
            // change.
            fragment.viewModel.savedViewLocation = stampView.viewLocation
        }
    }

    /**
     * A tap pauses playback before opening the stamp editor. Swipes do nothing.
     */
    override fun onTap() {
        // Playback stops before editStamp runs, so the video stays paused when the editor opens.
        fragment.exoPlayerUtility.setPlaying(false)

        fragment.viewModel.editStamp()
    }
}
