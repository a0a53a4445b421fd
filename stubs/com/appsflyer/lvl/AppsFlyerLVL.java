// Stand-in for AppsFlyer's optional licence-check library (com.appsflyer:lvl, not served by any
// registry): the one entry point af-android-sdk calls. On a device without that library the SDK's
// call fails and the SDK goes on without the check; here the call fails the same way. (The JVM,
// unlike Android, needs the class to exist to load the SDK's caller at all.)
package com.appsflyer.lvl;

import android.content.Context;

public final class AppsFlyerLVL {
    private AppsFlyerLVL() {}

    public interface resultListener {
        void onLvlResult(String signedData, String signature);

        void onLvlFailure(Exception e);
    }

    public static void checkLicense(long nonce, Context context, resultListener listener) {
        throw new UnsupportedOperationException("AppsFlyer LVL is not in this build");
    }
}
