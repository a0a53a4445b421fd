/*
 * Routes the two swipe directions detected by SwipeTouchListener to the matching handlers of the
 * photo library preview's view model. The direction is passed through unchanged.
 */
package preview

import android.content.Context
import com.evnerio.timestamp.ui.library.preview.PreviewPhotoLibraryFragment
import gesture.SwipeTouchListener

/**
 * Forwards swipes to the fragment's viewModel, which is read anew on every gesture.
 */
class PreviewPhotoLibrarySwipeListener(
    private val fragment: PreviewPhotoLibraryFragment,
    context: Context
) : SwipeTouchListener(context) {
    override fun swipeRight() {
        fragment.viewModel.onSwipeRight()
    }

    override fun swipeLeft() {
        fragment.viewModel.onSwipeLeft()
    }
}
