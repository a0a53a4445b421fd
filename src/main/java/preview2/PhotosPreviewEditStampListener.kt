/*
 * Ad completion callback for the photos preview. The fragment's view model is read only when the
 * ad finishes.
 */
package preview2

import app.ads.InterstitialAdManager
import com.evnerio.timestamp.ui.preview.multiples.PhotosPreviewFragment

class PhotosPreviewEditStampListener(private val fragment: PhotosPreviewFragment) :
    InterstitialAdManager.AdCompletionListener {
    /**
     * Stamp editing opens once the interstitial ad reports that it is done.
     */
    override fun onDone() {
        fragment.viewModel.onEditStamp()
    }
}
