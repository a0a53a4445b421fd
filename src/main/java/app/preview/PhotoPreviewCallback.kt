/*
 * Returns the photo preview to its previous screen once the interstitial ad reports completion,
 * through the view model's navigateUp.
 */
package app.preview

import app.ads.InterstitialAdManager
import com.evnerio.timestamp.ui.preview.single.PhotoPreviewFragment

@Suppress("MemberVisibilityCanBePrivate")
class PhotoPreviewCallback(
    private val fragment: PhotoPreviewFragment,
) : InterstitialAdManager.AdCompletionListener {

    override fun onDone() {
        fragment.viewModel.navigateUp()
    }
}
