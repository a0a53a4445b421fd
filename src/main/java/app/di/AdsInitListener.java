/*
 * Listener the Google Mobile Ads SDK calls when its initialization completes, passing the
 * resulting InitializationStatus.
 */
package app.di;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.evnerio.timestamp.MyApp;

public final class AdsInitListener implements OnInitializationCompleteListener {

    @Override
    public final void onInitializationComplete(InitializationStatus it) {
        MyApp instance = MyApp.instance;
    }
}
