package com.evnerio.timestamp.ui.preview.single

import androidx.navigation.ActionOnlyNavDirections
import app.ads.InterstitialAdManager

/**
 * Called when the capped interstitial finishes; navigation with this action id happens only then.
 */
internal class VideoPermissionListener(
    private val fragment: VideoPreviewFragment
) : InterstitialAdManager.AdCompletionListener {
    //---------------------------------------------------------------
    // AdCompletionListener
    //---------------------------------------------------------------
    override fun onDone() {
        fragment.navigateByAction(
            ActionOnlyNavDirections(2131361898)
        )
    }
}
