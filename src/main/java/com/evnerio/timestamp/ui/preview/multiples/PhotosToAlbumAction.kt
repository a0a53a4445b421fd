/*
 * An ad completion listener for the multi-photo preview: navigation to the album waits until the
 * ad manager calls onDone, then follows action_photos_preview_to_album.
 */
package com.evnerio.timestamp.ui.preview.multiples

import androidx.navigation.ActionOnlyNavDirections
import app.ads.InterstitialAdManager
import com.evnerio.timestamp.R

class PhotosToAlbumAction(
    private val fragment: PhotosPreviewFragment
) : InterstitialAdManager.AdCompletionListener {

    /**
     * This runs when the capped interstitial is done and opens the album by a fixed action
     * with no arguments.
     */
    override fun onDone() {
        fragment.navigateByAction(ActionOnlyNavDirections(R.id.action_photos_preview_to_album))
    }
}
