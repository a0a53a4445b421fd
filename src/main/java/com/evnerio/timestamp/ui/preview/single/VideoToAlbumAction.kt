/*
 * Ad-completion listener for the video preview: the move to the album waits until the interstitial
 * reports done.
 */
package com.evnerio.timestamp.ui.preview.single

import androidx.navigation.ActionOnlyNavDirections
import app.ads.InterstitialAdManager
import com.evnerio.timestamp.R

/**
 * Called when the capped interstitial finishes; navigation with this action id happens only then.
 */
internal class VideoToAlbumAction(
    private val fragment: VideoPreviewFragment
) : InterstitialAdManager.AdCompletionListener {
    //---------------------------------------------------------------
    // AdCompletionListener
    //---------------------------------------------------------------
    override fun onDone() {
        // The direction carries no arguments, so the album screen gets only the action id.
        fragment.navigateByAction(
            ActionOnlyNavDirections(R.id.action_video_preview_to_album)
        )
    }
}
