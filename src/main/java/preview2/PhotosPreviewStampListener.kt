/*
 * Reacts to drags and taps on the photos preview's stamp overlay. During a drag it shows alignment
 * guides and streams the stamp location to the view model as JSON. On release it hides the guides,
 * stores the final location and clears busy. A tap opens stamp editing directly.
 */
package preview2

import android.view.View
import json.JsonConverter
import utils.ViewUtils
import com.evnerio.timestamp.ui.preview.multiples.PhotosPreviewFragment
import com.evnerio.timestamp.widgets.DynamicImageView
import kotlinx.coroutines.flow.update

class PhotosPreviewStampListener(private val fragment: PhotosPreviewFragment) :
    DynamicImageView.GestureListener {
    override fun onBoundsChanged(
        top: Boolean,
        start: Boolean,
        end: Boolean,
        bottom: Boolean,
        horizontalCenter: Boolean,
        verticalCenter: Boolean
    ) {
        // Each guide is visible only while its matching edge or centre alignment holds, so the
        // guides follow the drag live.
        fragment.binding.contentStamp.vTop.visibility = if (top) View.VISIBLE else View.GONE
        // Guides hidden here become GONE, while onTouchEnd makes them INVISIBLE, which keeps their
        // layout space.
        fragment.binding.contentStamp.vBot.visibility = if (bottom) View.VISIBLE else View.GONE
        fragment.binding.contentStamp.vStart.visibility = if (start) View.VISIBLE else View.GONE
        fragment.binding.contentStamp.vEnd.visibility = if (end) View.VISIBLE else View.GONE
        fragment.binding.contentStamp.vvCenter.visibility = if (verticalCenter) View.VISIBLE else View.GONE
        fragment.binding.contentStamp.vhCenter.visibility = if (horizontalCenter) View.VISIBLE else View.GONE
        // The location is sent as JSON on every bounds change, so the view model receives each
        // intermediate position.
        val location = JsonConverter().toJson(fragment.binding.contentStamp.stampView.viewLocation)
        fragment.viewModel.onLocationSelected(location)
    }

    /**
     * When the touch ends, all guides are hidden and the final location is stored as an object
     * rather than JSON.
     */
    override fun onTouchEnd() {
        ViewUtils.hide(fragment.binding.contentStamp.vTop)
        ViewUtils.hide(fragment.binding.contentStamp.vBot)
        ViewUtils.hide(fragment.binding.contentStamp.vStart)
        ViewUtils.hide(fragment.binding.contentStamp.vEnd)
        ViewUtils.hide(fragment.binding.contentStamp.vvCenter)
        ViewUtils.hide(fragment.binding.contentStamp.vhCenter)
        // Set directly, without the JSON path, so the last stored value is where the stamp was
        // when the finger lifted.
        fragment.viewModel.currentLocation = fragment.binding.contentStamp.stampView.viewLocation
        // busy is reset to false here, at the end of each touch.
        fragment.viewModel.busy.update { false }
    }

    /**
     * Unlike PhotosPreviewEditStampListener, this path calls onEditStamp with no ad in between.
     */
    override fun onTap() {
        fragment.viewModel.onEditStamp()
    }

    /**
     * Swipes on the stamp image do nothing.
     */
    override fun onSwipeRight() {
    }

    override fun onSwipeLeft() {
    }
}
