/*
 * Gives the MAX SDK a revenue callback to invoke. Its body is empty, so a paid event changes
 * nothing here.
 */
package app.ads

import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener

/**
 * The MAX revenue listener InterstitialAdManager sets; a paid revenue is not passed on.
 */
class RevenueListener(private val activity: Activity) : MaxAdRevenueListener {
    override fun onAdRevenuePaid(ad: MaxAd) {}
}
