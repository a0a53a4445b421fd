/*
 * Reacts to AdMob interstitial full-screen events by updating the shared state in
 * InterstitialAdManager. After the ad closes or fails to show, it first calls the completion
 * listener so the caller can continue. It then clears the held ad and starts a fresh load through
 * InterstitialLoadCallback, which stores the result back in the manager.
 */
package app.ads

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.ads.InterstitialAdManager.interstitial
import app.ads.InterstitialAdManager.isShowing
import app.ads.InterstitialAdManager.lastShownTime
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd

class FullScreenAdCallback(
    activity: FragmentActivity,
    private val callback: InterstitialAdManager.AdCompletionListener
) :
    FullScreenContentCallback() {
    private val activity: Activity = activity

    override fun onAdDismissedFullScreenContent() {
        callback.onDone()
        isShowing = false
        interstitial = null
        val adRequest: AdRequest = AdRequest.Builder().build()
        if (interstitial == null) {
            InterstitialAd.load(
                activity,
                "ca-app-pub-0000000000000000/0000000000",
                adRequest,
                InterstitialLoadCallback()
            )
        } else {
            interstitial = null
        }
        // Only a dismissal restarts the capping window used by showAdWithCapping. A failed show
        // leaves lastShownTime unchanged, so the next capped call may try again at once.
        lastShownTime = System.currentTimeMillis()
    }

    override fun onAdFailedToShowFullScreenContent(p0: AdError) {
        super.onAdFailedToShowFullScreenContent(p0)
        callback.onDone()
        isShowing = false
        interstitial = null
        val adRequest: AdRequest = AdRequest.Builder().build()
        if (interstitial == null) {
            InterstitialAd.load(
                activity,
                "ca-app-pub-0000000000000000/0000000000",
                adRequest,
                InterstitialLoadCallback()
            )
        } else {
            interstitial = null
        }
    }

    /**
     * Marks the ad as on screen; dismissal or a show failure clears this flag again.
     */
    override fun onAdShowedFullScreenContent() {
        isShowing = true
    }
}
