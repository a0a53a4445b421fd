// Stand-in for Google Mobile Ads (play-services-ads, not served by any registry): the load callback of full-screen ads.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {}

    public void onAdFailedToLoad(LoadAdError error) {}

    /** Reports "no fill" on the main thread, as every load ends here. */
    public static void failLater(AdLoadCallback<?> callback) {
        // failLater is not part of the SDK's AdLoadCallback.
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(LoadAdError.noFill()));
    }
}
