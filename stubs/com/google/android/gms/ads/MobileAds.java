// Stand-in for Google Mobile Ads (play-services-ads, not served by any registry): MobileAds.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    private MobileAds() {}

    /** Initialisation always completes, on the main thread, as the SDK reports it. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // The status is empty, whereas the SDK's reports each adapter through getAdapterStatusMap.
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new InitializationStatus() {}));
    }
}
