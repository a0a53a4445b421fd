package com.evnerio.timestamp.ui.home

import app.ads.InterstitialAdManager

class CollapseSheetAction(private val fragment: HomeFragment) : InterstitialAdManager.AdCompletionListener {
    override fun onDone() {
        // Does nothing unless stampState is active and bottomSheetBehavior is non-null.
        if (fragment.binding.stampState.isActive()) {
            fragment.bottomSheetBehavior?.A(4)
        }
    }
}
