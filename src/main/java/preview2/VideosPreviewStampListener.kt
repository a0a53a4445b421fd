/*
 * Handles gestures on the videos preview's stamp overlay. During a drag it toggles alignment
 * guides and pushes the location as JSON. On release it hides the guides, stores the final
 * location and clears the busy state. A tap pauses playback before opening stamp editing.
 */
package preview2

import androidx.core.view.isVisible
import com.google.gson.Gson
import com.evnerio.timestamp.ui.preview.multiples.VideosPreviewFragment
import com.evnerio.timestamp.widgets.DynamicImageView
import utils.hide

//This class will listen to gesture events coming from
//the stamp view through DynamicImageView
class VideosPreviewStampListener(private val fragment: VideosPreviewFragment) :
    DynamicImageView.GestureListener {
    /**
     * Called as the stamp is dragged. Each flag shows its guide line, and the location is pushed
     * to the view model on every call.
     */
    override fun onBoundsChanged(
        top: Boolean,
        start: Boolean,
        end: Boolean,
        bottom: Boolean,
        hCenter: Boolean,
        vCenter: Boolean,
    ) {

        //show the guides the stamp currently touches
        fragment.binding.contentStamp.vTop.isVisible = top
        // isVisible = false sets GONE, whereas hide() in onTouchEnd sets INVISIBLE, so a guide
        // keeps its layout space only after release.
        fragment.binding.contentStamp.vBot.isVisible = bottom
        fragment.binding.contentStamp.vStart.isVisible = start
        fragment.binding.contentStamp.vEnd.isVisible = end
        fragment.binding.contentStamp.vvCenter.isVisible = vCenter
        fragment.binding.contentStamp.vhCenter.isVisible = hCenter

        with(fragment) {
            //pass the current stamp location as json
            fragment.binding.contentStamp.stampView.viewLocation.let {
                // A new Gson is built per call; the location goes out as JSON because
                // onLocationSelected takes a String.
                val outString = Gson().toJson(it)
                viewModel.onLocationSelected(outString)
            }
        }
    }

    override fun onTap() {

        fragment.apply {
            //pause player when editing
            exoPlayerUtility.pauseIfPlaying(false)
            // The pause is requested before onEditStamp, so it comes ahead of opening the editor.
            viewModel.onEditStamp()
        }
    }

    /**
     * Swipes on the stamp are ignored here, since item navigation lives in
     * VideosPreviewSwipeListener.
     */
    override fun onSwipeLeft() = Unit

    override fun onSwipeRight() = Unit

    /**
     * Guides are meant to show only while dragging, so all are hidden and the final location
     * stored when the touch ends.
     */
    override fun onTouchEnd() {


        // The location stored here is the object from the view, not the JSON sent during the drag.
        fragment.binding.apply {
            //hide all visual region on view
            contentStamp.vTop.hide()
            contentStamp.vBot.hide()
            contentStamp.vStart.hide()
            contentStamp.vEnd.hide()
            contentStamp.vvCenter.hide()
            contentStamp.vhCenter.hide()

            //Register users selection
            fragment.viewModel.currentLocation = contentStamp.stampView.viewLocation
            // Busy is cleared through updateBusyState here, whereas the photos listener updates
            // busy directly.
            fragment.viewModel.updateBusyState { false }
        }
    }
}
