package app.ads

import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener

/**
 * The MAX revenue listener InterstitialAdManager sets (an R8-merged lambda, kind 21, holding the
 * activity). Its body is not in the tree, so a paid revenue is not passed on.
 */
class RevenueListener(private val activity: Activity, private val kind: Int) : MaxAdRevenueListener {
    override fun onAdRevenuePaid(ad: MaxAd) {}
}
