/*
 * Provides the two pages of a ViewPager2 library screen as fragments that FragmentStateAdapter
 * creates and restores.
 */
package app.ui.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.library.PhotoLibraryFragment
import app.library.VideoLibraryFragment

class TabPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * The count is fixed at 2. Any position other than 0 yields a VideoLibraryFragment.
     */
    override fun getItemCount(): Int {
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        // Page 0 lists photos, page 1 videos.
        return if (position == 0) PhotoLibraryFragment() else VideoLibraryFragment()
    }
}
