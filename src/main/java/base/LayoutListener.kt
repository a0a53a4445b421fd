/*
 * A global-layout callback that requests the banner ad once, after the first layout pass.
 */
package base

import android.view.ViewTreeObserver
import com.evnerio.timestamp.ui.activity.MainActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize

// Loads the home banner once the activity's first layout is done.
class LayoutListener(val activity: MainActivity) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // The flag lives on the activity, so later layout passes return here even if this listener
        // stays registered.
        if (activity.initialLayoutComplete) return
        activity.initialLayoutComplete = true
        activity.adView.adUnitId = "YOUR_ADMOB_BANNER_AD_UNIT_ID"
        // The AdView needs its unit id and size set before loadAd.
        activity.adView.setAdSize(AdSize.BANNER)
        activity.adView.loadAd(AdRequest.Builder().build())
    }
}
