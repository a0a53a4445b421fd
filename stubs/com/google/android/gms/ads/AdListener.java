// Stand-in for Google Mobile Ads (play-services-ads, not served by any registry): the banner listener (the app overrides none of its methods).
package com.google.android.gms.ads;

/**
 * Declares none of the SDK's callbacks, such as onAdLoaded.
 */
public abstract class AdListener {}
