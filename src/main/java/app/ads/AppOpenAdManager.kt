/*
 * Holds at most one app-open ad. loadAd starts a single request at a time and keeps the loaded ad.
 * showAd either shows that ad or, when none is held, completes at once and starts a load for next
 * time. When the shown ad is dismissed or fails to show, the manager drops it, lets the caller
 * continue and begins the next load, so an ad is usually ready for the following show.
 */
package app.ads

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

/**
 * The app-open ad that MyApp holds as `appOpenAdManager`: SplashFragment shows it before leaving
 * the splash screen and continues in `onComplete`, at once when no ad is held.
 */
class AppOpenAdManager {
    interface AdCallback {
        fun onComplete()
    }

    private var appOpenAd: AppOpenAd? = null
    private var isLoading = false

    fun loadAd(context: Context) {
        // Returns early while a request is running or an ad is held, so repeated calls start at
        // most one request.
        if (isLoading || appOpenAd != null) return
        isLoading = true
        AppOpenAd.load(context, "ca-app-pub-0000000000000000/0000000000", AdRequest.Builder().build(),
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    appOpenAd = ad
                    isLoading = false
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    isLoading = false
                }
            })
    }

    fun showAd(activity: Activity, callback: AdCallback) {
        val ad = appOpenAd
        if (ad == null) {
            callback.onComplete()
            loadAd(activity)
            return
        }
        ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() = done()

            override fun onAdFailedToShowFullScreenContent(error: AdError) = done()

            // The ad is cleared first so that the loadAd call below gets past its guard and
            // fetches a fresh ad.
            private fun done() {
                appOpenAd = null
                callback.onComplete()
                loadAd(activity)
            }
        })
        ad.show(activity)
    }
}
