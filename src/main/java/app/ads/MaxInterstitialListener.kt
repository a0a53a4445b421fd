/*
 * Follows an AppLovin MAX interstitial through load, display and close, logging AppsFlyer events
 * and keeping InterstitialAdManager's shared fields in step. After a hide or a display failure, it
 * builds a new MAX ad bound to this same listener and loads it. If no AdMob ad is held, it also
 * starts an AdMob load, so both sources are refilled for the next call. Failed MAX loads are
 * retried with growing delays.
 */
package app.ads

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.ads.InterstitialAdManager.interstitial
import app.ads.InterstitialAdManager.isShowing
import app.ads.InterstitialAdManager.lastShownTime
import app.ads.InterstitialAdManager.loadAttempts
import app.ads.InterstitialAdManager.maxInterstitial
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.appsflyer.AppsFlyerLib
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import java.util.concurrent.TimeUnit
import kotlin.math.pow

class MaxInterstitialListener(
    activity: FragmentActivity,
    private val callback: InterstitialAdManager.AdCompletionListener
) : MaxAdListener {
    private val activity: Activity = activity

    override fun onAdLoaded(ad: MaxAd) {
        // Interstitial ad is loaded
        AppsFlyerLib.getInstance().logEvent(
            activity,
            "solar_inter_called",
            null,
            AppsFlyerLogListener()
        )
        // A successful load resets the backoff, so the next failure starts again from 2 seconds.
        loadAttempts = 0
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        // Interstitial ad failed to load
        isShowing = false
        // The delay is 2^min(6, attempts) seconds: 2 s after the first failure, 4 s after the
        // second, and 64 s from the sixth onward.
        loadAttempts++
        val retryDelay = TimeUnit.SECONDS.toMillis(
            2.0.pow(minOf(6, loadAttempts)).toLong()
        )
        // This needs a looper on the calling thread, or the !! throws; the retry then runs on that
        // thread.
        Handler(Looper.myLooper()!!).postDelayed({
            // retry loading the MAX interstitial
            maxInterstitial = MaxInterstitialAd(
                "YOUR_MAX_AD_UNIT_ID",
                activity
            )
            maxInterstitial!!.setListener(this)
            maxInterstitial!!.loadAd()
        }, retryDelay)
    }

    override fun onAdDisplayed(ad: MaxAd) {
        // Interstitial ad is displayed
        isShowing = true
        AppsFlyerLib.getInstance().logEvent(
            activity,
            "solar_inter_displayed",
            null,
            AppsFlyerLogListener()
        )
    }

    override fun onAdClicked(ad: MaxAd) {

    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        isShowing = false
        maxInterstitial = null
        // The replacement ad reuses this listener, so its events still report to the same
        // completion callback.
        maxInterstitial = MaxInterstitialAd(
            "YOUR_MAX_AD_UNIT_ID",
            activity
        )
        maxInterstitial!!.setListener(this)
        maxInterstitial!!.loadAd()
        val adRequest: AdRequest = AdRequest.Builder().build()
        // A held AdMob ad is kept for the next show; a load starts only when none is held.
        if (interstitial == null) {
            InterstitialAd.load(
                activity,
                "ca-app-pub-0000000000000000/0000000000",
                adRequest,
                InterstitialLoadCallback()
            )
        }
        // Completion is reported last, after both reloads have been started.
        callback.onDone()
    }

    override fun onAdHidden(ad: MaxAd) {
        maxInterstitial = null
        maxInterstitial = MaxInterstitialAd(
            "YOUR_MAX_AD_UNIT_ID",
            activity
        )
        maxInterstitial!!.setListener(this)
        maxInterstitial!!.loadAd()

        val adRequest: AdRequest = AdRequest.Builder().build()
        // A held AdMob ad is kept for the next show; a load starts only when none is held.
        if (interstitial == null) {
            InterstitialAd.load(
                activity,
                "ca-app-pub-0000000000000000/0000000000",
                adRequest,
                InterstitialLoadCallback()
            )
        }
        isShowing = false
        callback.onDone()
        // The capping window restarts only after a hide, as in the AdMob dismissal path.
        lastShownTime = System.currentTimeMillis()
    }
}
