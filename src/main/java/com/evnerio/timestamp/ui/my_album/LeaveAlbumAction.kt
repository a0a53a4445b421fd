/*
 * An ad completion listener for the album screen: onDone navigates by the fixed id
 * permissionDialog with no arguments, so navigation waits for the ad manager's callback.
 */
package com.evnerio.timestamp.ui.my_album

import app.ads.InterstitialAdManager
import androidx.navigation.ActionOnlyNavDirections
import com.evnerio.timestamp.R

/**
 * Leaves the album for the camera screen only after the ad flow has finished.
 */
class LeaveAlbumAction(private val fragment: MyAlbumFragment) : InterstitialAdManager.AdCompletionListener {
    override fun onDone() {
        fragment.navigateByAction(ActionOnlyNavDirections(R.id.permissionDialog))
    }
}
