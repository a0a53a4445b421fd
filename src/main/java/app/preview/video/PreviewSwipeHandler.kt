/*
 * Turns horizontal swipes into media navigation: left opens the next video and right opens the
 * previous one.
 */
package app.preview.video

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.evnerio.timestamp.ui.my_album.preview.video.PreviewVideoFragment
import gesture.SwipeTouchListener
import kotlinx.coroutines.launch

class PreviewSwipeHandler(
    private val fragment: PreviewVideoFragment,
    context: Context
) : SwipeTouchListener(context) {

    override fun swipeLeft() {
        with(fragment.viewModel) {
            // The block runs in viewModelScope, so it is tied to the view model's lifetime and not
            // the fragment's.
            viewModelScope.launch(block = nextVideoTask())
        }
    }

    override fun swipeRight() {
        with(fragment.viewModel) {
            viewModelScope.launch(block = previousVideoTask())
        }
    }
}
