/*
 * Passes the interstitial ad's completion on to the preview fragment's view model.
 */
package app.preview

import app.ads.InterstitialAdManager
import com.evnerio.timestamp.ui.preview.single.VideoPreviewFragment

class VideoPreviewCallback(val fragment: VideoPreviewFragment) :
	InterstitialAdManager.AdCompletionListener {

	override fun onDone() {
		fragment.viewModel.onAdCompleted()
	}

}
