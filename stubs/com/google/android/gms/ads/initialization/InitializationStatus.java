// Stand-in for Google Mobile Ads (play-services-ads, not served by any registry): the initialisation status (no member is read by the app).
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {}
