package app.ui.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class TabPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int {
        // Fixed count, so createFragment is only asked for positions 0 and 1.
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        // Each page is a new Fragment whatever the position.
        return Fragment()
    }
}
