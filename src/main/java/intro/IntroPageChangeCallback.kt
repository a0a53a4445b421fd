/*
 * Reads the title array again on each selection. If the fragment has no binding, or the binding
 * has no view model, the title is dropped. The page position indexes the array directly.
 */
package intro

import androidx.viewpager2.widget.ViewPager2
import com.evnerio.timestamp.R
import com.evnerio.timestamp.ui.intro.IntroFragment

/**
 * Keeps the intro title on the page shown: each selected page puts its title (R.array.intro_titles,
 * one per page) into the view model bound to the fragment's binding.
 */
class IntroPageChangeCallback(private val fragment: IntroFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        val titles = fragment.resources.getStringArray(R.array.intro_titles)
        fragment.bindingOrNull?.viewModel?.setTitle(titles[position])
    }
}
