/*
 * Holds process-wide interstitial state in a singleton and decides on each call whether an ad is
 * shown. showAdWithCapping checks a time cap stored in shared preferences, prefers a ready
 * AppLovin MAX ad, and otherwise falls back to a held AdMob ad. The ad listeners later write back
 * isShowing, lastShownTime and the loaded ads, so every path reads and writes these shared fields.
 */
package app.ads

import android.content.Context.MODE_PRIVATE
import androidx.fragment.app.FragmentActivity
import com.applovin.mediation.ads.MaxInterstitialAd
import com.appsflyer.AppsFlyerLib
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd

object InterstitialAdManager {

    /**
     * Set before a load starts in showInterstitial and reset by InterstitialLoadCallback on either
     * outcome, so a second load cannot start while one is in flight.
     */
    var isLoading = false
    var loadAttempts = 0
    var interstitial: InterstitialAd? = null
    var isShowing = false
    /**
     * Epoch milliseconds of the last completed show. It stays 0 until a show ends, so the first
     * capped call passes the time check.
     */
    var lastShownTime = 0L
    var maxInterstitial: MaxInterstitialAd? = null


    /**
     * Called when the ad flow is finished or skipped, so the caller can continue.
     */
    interface AdCompletionListener {
        fun onDone()
    }

    fun loadInterstitial(activity: FragmentActivity) {
        val adRequest = AdRequest.Builder().build()

        if (interstitial == null) {
            InterstitialAd.load(activity, "ca-app-pub-0000000000000000/0000000000", adRequest, InterstitialLoadCallback())
        } else {
            interstitial = null
        }
    }

    /**
     * Shows the held AdMob ad with a callback that will report completion. When no ad is held, it
     * reports completion at once and starts one load unless a load is already running.
     */
    fun showInterstitial(activity: FragmentActivity, listener: AdCompletionListener) {
        val ad = interstitial
        if (ad != null) {
            ad.fullScreenContentCallback = FullScreenAdCallback(activity, listener)
            interstitial?.show(activity)
        } else {
            listener.onDone()
            if (!isLoading && interstitial == null) {
                isLoading = true
                loadInterstitial(activity)
            }
        }
    }

    fun showAdWithCapping(activity: FragmentActivity, listener: AdCompletionListener) {

        // A counter of capped calls, incremented at the end of every call whether or not an ad was
        // shown.
        val itemCount = activity.getSharedPreferences("TIMESTAMP", MODE_PRIVATE).getInt("ClickItem", 0)

        if (itemCount % 1 == 0) {
            val currentTime = System.currentTimeMillis()
            val capping = activity.getSharedPreferences("TIMESTAMP", MODE_PRIVATE).getInt("capping_ads", 20)

            // Example: a capping of 20 gives 20000 ms. With lastShownTime at 1,000,000, a call at
            // 1,015,000 is skipped and a call at 1,021,000 goes ahead.
            if ((currentTime - lastShownTime) > (capping * 1000)) {
                AppsFlyerLib.getInstance().logEvent(activity, "solar_inter_eligible", null, AppsFlyerLogListener())
                // A MAX ad that is set but not ready, or no MAX ad at all, falls back to the AdMob
                // ad. The listeners are re-bound on each call so that completion reaches this
                // call's listener.
                maxInterstitial?.let {
                    it.setListener(MaxInterstitialListener(activity, listener))
                    it.setRevenueListener(RevenueListener(activity))
                    if (it.isReady) {
                        it.showAd()
                    } else {
                        showInterstitial(activity, listener)
                    }
                } ?: showInterstitial(activity, listener)

            } else {
                listener.onDone()
            }
        } else {
            listener.onDone()
        }

        activity.getSharedPreferences("TIMESTAMP", MODE_PRIVATE)
            .edit()
            .putInt("ClickItem", activity.getSharedPreferences("TIMESTAMP", MODE_PRIVATE).getInt("ClickItem", 0) + 1)
            .apply()
    }
}
