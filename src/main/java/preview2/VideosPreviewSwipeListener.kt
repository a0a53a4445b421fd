/*
 * Routes swipes on the videos preview to item navigation on its view model. Each swipe makes one
 * call, and the view model is read per gesture.
 */
package preview2

import android.content.Context
import com.evnerio.timestamp.ui.preview.multiples.VideosPreviewFragment
import gesture.SwipeTouchListener

class VideosPreviewSwipeListener(
    private val fragment: VideosPreviewFragment,
    context: Context
) : SwipeTouchListener(context) {

    /**
     * Swiping right advances to the next video, and swiping left goes back.
     */
    override fun swipeRight() {
        fragment.viewModel.onNextClicked()
    }

    override fun swipeLeft() {
        fragment.viewModel.onBackClicked()
    }
}
