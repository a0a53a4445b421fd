/*
 * Stores the outcome of an AdMob interstitial load in InterstitialAdManager: the loaded ad on
 * success, null on failure. It clears isLoading in both cases, so showInterstitial may start
 * another load.
 */
package app.ads

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class InterstitialLoadCallback : InterstitialAdLoadCallback() {
    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        InterstitialAdManager.interstitial = interstitialAd
        InterstitialAdManager.isLoading = false // Reset loading state
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        InterstitialAdManager.interstitial = null
        InterstitialAdManager.isLoading = false // Reset loading state
    }
}
