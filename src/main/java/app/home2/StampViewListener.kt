/*
 * Handles gestures on the stamp over the camera preview. Swipes switch stamps by launching the
 * suspend selection in the view model scope. While the stamp is dragged, a guide line appears for
 * each edge or centre it aligns with, and capturing is set true. When the touch ends, the guides
 * hide, the final location is saved, and capturing is cleared. A tap opens stamp editing.
 */
package app.home2

import androidx.lifecycle.viewModelScope
import utils.hide
import com.evnerio.timestamp.ui.home.HomeFragment
import com.evnerio.timestamp.widgets.DynamicImageView.GestureListener
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import android.view.View

class StampViewListener(
    private val homeFragment: HomeFragment
) : GestureListener {

    /**
     * Swiping left goes to the next stamp, and swiping right goes to the previous one.
     */
    override fun onSwipeLeft() {
        val model = homeFragment.viewModel
        model.viewModelScope.launch { model.selectNextStamp() }
    }

    override fun onSwipeRight() {
        val model = homeFragment.viewModel
        model.viewModelScope.launch { model.selectPreviousStamp() }
    }

    override fun onBoundsChanged(top: Boolean, start: Boolean, end: Boolean, bot: Boolean, hCenter: Boolean, vCenter: Boolean) {
        val binding = homeFragment.binding
        binding.contentStamp.vTop.visibility = if (top) View.VISIBLE else View.GONE // Top line
        binding.contentStamp.vBot.visibility = if (bot) View.VISIBLE else View.GONE // Bot line
        binding.contentStamp.vStart.visibility = if (start) View.VISIBLE else View.GONE // Start line
        binding.contentStamp.vEnd.visibility = if (end) View.VISIBLE else View.GONE // End line
        binding.contentStamp.vvCenter.visibility = if (vCenter) View.VISIBLE else View.GONE // vertical center line
        binding.contentStamp.vhCenter.visibility = if (hCenter) View.VISIBLE else View.GONE // horizontal center line
        // Capturing is set again on every bounds change, so it stays true through the whole drag.
        // Within this listener, only onTouchEnd clears it.
        homeFragment.viewModel.uiState.update { it.copy(capturing = true) }
    }

    override fun onTouchEnd() {
        val binding = homeFragment.binding
        binding.contentStamp.vTop.hide()
        binding.contentStamp.vBot.hide()
        binding.contentStamp.vStart.hide()
        binding.contentStamp.vEnd.hide()
        binding.contentStamp.vvCenter.hide()
        binding.contentStamp.vhCenter.hide()

        // get View final location when done moving
        homeFragment.viewModel.stampLocation = binding.contentStamp.stampView.viewLocation
        // The location is stored before capturing turns false, so it is already saved when that
        // state changes.
        homeFragment.viewModel.uiState.update { it.copy(capturing = false) }
    }

    override fun onTap() {
        homeFragment.viewModel.editStamp()
    }
}
