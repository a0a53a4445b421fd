// Stand-in for Google Mobile Ads (play-services-ads, not served by any registry): the banner view. No ad is ever available, so it stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    /**
     * Only stored, whereas the SDK's banner sizes itself from it.
     */
    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /** No ad is served: the banner stays empty. */
    public void loadAd(AdRequest request) {}
}
