package com.evnerio.timestamp.ui.my_album

import app.ads.InterstitialAdManager
import androidx.navigation.ActionOnlyNavDirections
import com.evnerio.timestamp.R

/**
 * Opens the permission dialog only after the ad flow has finished.
 */
class PermissionCallback(private val fragment: MyAlbumFragment) : InterstitialAdManager.AdCompletionListener {
    override fun onDone() {
        fragment.navigateByAction(ActionOnlyNavDirections(R.id.permissionDialog))
    }
}
