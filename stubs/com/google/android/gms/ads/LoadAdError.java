// Stand-in for Google Mobile Ads (play-services-ads, not served by any registry): a load error.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    /** The SDK's code for "no ad to show" (AdRequest.ERROR_CODE_NO_FILL). */
    static final int NO_FILL = 3;

    /**
     * The SDK's constructor also takes a cause and a ResponseInfo.
     */
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** What every load reports here: no ad is ever available. */
    static LoadAdError noFill() {
        return new LoadAdError(NO_FILL, "No fill.", "com.google.android.gms.ads");
    }
}
