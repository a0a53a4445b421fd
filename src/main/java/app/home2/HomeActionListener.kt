/*
 * When an interstitial ad completes, stamp editing opens through the home view model.
 */
package app.home2

import app.ads.InterstitialAdManager.AdCompletionListener
import com.evnerio.timestamp.ui.home.HomeFragment

class HomeActionListener(
    private val homeFragment: HomeFragment
) : AdCompletionListener {
    override fun onDone() {
        homeFragment.viewModel.editStamp()
    }
}
