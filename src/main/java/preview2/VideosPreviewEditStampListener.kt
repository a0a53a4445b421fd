/*
 * Ad completion callback for the videos preview. The fragment's view model is read only when the
 * ad finishes.
 */
package preview2

import app.ads.InterstitialAdManager
import com.evnerio.timestamp.ui.preview.multiples.VideosPreviewFragment

class VideosPreviewEditStampListener(private val fragment: VideosPreviewFragment) :
    InterstitialAdManager.AdCompletionListener {

    /**
     * Opens the stamp editor once the interstitial ad has finished.
     */
    override fun onDone() {
        fragment.viewModel.onEditStamp()
    }
}
