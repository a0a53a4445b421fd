/*
 * Passes the interstitial ad manager's completion signal on to the library fragment's
 * onAdCompleted.
 */
package com.evnerio.timestamp.ui.library

import app.ads.InterstitialAdManager

class LibraryCallback(private val fragment: LibraryFragment): InterstitialAdManager.AdCompletionListener {
    override fun onDone() {
        fragment.onAdCompleted()
    }
}
