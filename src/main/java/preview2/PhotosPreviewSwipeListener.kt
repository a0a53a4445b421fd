/*
 * Routes swipes on the photos preview to item navigation on its view model. Each swipe makes one
 * call, and the view model is read per gesture.
 */
package preview2

import android.content.Context
import com.evnerio.timestamp.ui.preview.multiples.PhotosPreviewFragment
import gesture.SwipeTouchListener

class PhotosPreviewSwipeListener(
    private val fragment: PhotosPreviewFragment, context: Context
) : SwipeTouchListener(context) {
    /**
     * A right swipe moves to the next item and a left swipe moves back.
     */
    override fun swipeRight() {
        fragment.viewModel.onNextClicked()
    }

    override fun swipeLeft() {
        fragment.viewModel.onBackClicked()
    }
}
