/*
 * Ad-completion listener for the photo preview: navigation waits until the interstitial flow calls
 * onDone, then runs with an action-only direction.
 */
package com.evnerio.timestamp.ui.preview.single

import androidx.navigation.ActionOnlyNavDirections
import app.ads.InterstitialAdManager
import com.evnerio.timestamp.R

/**
 * Called by InterstitialAdManager when the ad flow is done; only then does navigation to the
 * permission action happen.
 */
internal class PhotoToAlbumAction(
    private val fragment: PhotoPreviewFragment,
) : InterstitialAdManager.AdCompletionListener {
    //---------------------------------------------------------------
    // AdCompletionListener
    //---------------------------------------------------------------
    override fun onDone() {
        // ActionOnlyNavDirections carries no arguments, so the destination receives only the
        // action id.
        fragment.navigateByAction(
            ActionOnlyNavDirections(R.id.btnGrantPermission)
        )
    }
}
