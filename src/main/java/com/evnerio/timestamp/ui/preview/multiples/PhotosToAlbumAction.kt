package com.evnerio.timestamp.ui.preview.multiples

import androidx.navigation.ActionOnlyNavDirections
import app.ads.InterstitialAdManager

class PhotosToAlbumAction(
    private val fragment: PhotosPreviewFragment
) : InterstitialAdManager.AdCompletionListener {

    /**
     * This runs when the permission flow is done and navigates by a fixed action with no
     * arguments.
     */
    override fun onDone() {
        // Navigation action resource id
        fragment.navigateByAction(ActionOnlyNavDirections(2131361884))
    }
}
