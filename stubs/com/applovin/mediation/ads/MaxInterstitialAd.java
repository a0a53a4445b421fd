// Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk, not served by any registry): the MAX interstitial. No ad is ever available: every load fails with "no fill" and
// isReady() stays false.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;

public class MaxInterstitialAd {
    private final String adUnitId;
    private MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;

    /**
     * The activity is ignored, whereas the SDK shows the ad in it.
     */
    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    /**
     * Never called here, whereas the SDK calls it on each paid impression.
     */
    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    /** The failure reaches the listener set at that time, on the main thread. */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdLoadFailed(adUnitId, new MaxError() {
                    @Override
                    public String toString() {
                        return "MaxError(code=204, message=No Fill)";
                    }
                });
            }
        });
    }

    public boolean isReady() {
        return false;
    }

    /** Nothing is ever ready, so nothing is shown. */
    public void showAd() {}
}
