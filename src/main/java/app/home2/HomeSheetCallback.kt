package app.home2

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.evnerio.timestamp.ui.home.HomeFragment

class HomeSheetCallback(
    private val homeFragment: HomeFragment
) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onSlide(view: View, slideOffset: Float) = Unit
    /**
     * Any state other than hidden, including dragging and collapsed, keeps the top divider
     * visible. Slide offsets are ignored.
     */
    override fun onStateChanged(view: View, state: Int) {
        val dividerVisibility = if (state == BottomSheetBehavior.STATE_HIDDEN) View.GONE else View.VISIBLE
        homeFragment.binding.topDivider.visibility = dividerVisibility
    }
}
