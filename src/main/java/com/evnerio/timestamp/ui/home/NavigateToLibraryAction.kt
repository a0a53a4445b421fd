/*
 * Defers leaving the home screen until the ad manager calls onDone, then follows one fixed
 * navigation action that carries no arguments or bundle.
 */
package com.evnerio.timestamp.ui.home

import app.ads.InterstitialAdManager
import com.evnerio.timestamp.R
import androidx.navigation.ActionOnlyNavDirections as ActionDirections

class NavigateToLibraryAction(private val fragment: HomeFragment) : InterstitialAdManager.AdCompletionListener {
    /**
     * When the ad listener reports done, navigate from home to allLocations.
     */
    override fun onDone() {
        fragment.navigateByAction(ActionDirections(R.id.action_home_to_allLocations))
    }
}
