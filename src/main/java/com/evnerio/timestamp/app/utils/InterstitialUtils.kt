/*
 * Alias layer over InterstitialAdManager for callers that name its completion listener and capped
 * show call differently.
 */
package com.evnerio.timestamp.app.utils

import androidx.fragment.app.FragmentActivity
import app.ads.InterstitialAdManager

/** The names the preview screens use for InterstitialAdManager.showAdWithCapping and its listener. */
object InterstitialUtils {
    interface PermissionCallback : InterstitialAdManager.AdCompletionListener

    /**
     * A member extension, so callers need InterstitialUtils in scope, for example
     * with(InterstitialUtils), to call it on an activity.
     */
    fun FragmentActivity.showInterstitial(listener: InterstitialAdManager.AdCompletionListener) =
        InterstitialAdManager.showAdWithCapping(this, listener)
}
