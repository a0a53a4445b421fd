/*
 * An ad completion callback bound to the home fragment; navigation runs only from onDone, through
 * a fixed action id with no arguments attached.
 */
package com.evnerio.timestamp.ui.home

import app.ads.InterstitialAdManager
import com.evnerio.timestamp.R
import androidx.navigation.ActionOnlyNavDirections as ActionDirections

class NavigateToMoreAction(private val fragment: HomeFragment) : InterstitialAdManager.AdCompletionListener {
    /**
     * When the ad listener reports done, navigate from home to saveScreen.
     */
    override fun onDone() {
        fragment.navigateByAction(ActionDirections(R.id.action_home_to_saveScreen))
    }
}
