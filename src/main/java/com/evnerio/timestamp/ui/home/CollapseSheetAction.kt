package com.evnerio.timestamp.ui.home

import app.ads.InterstitialAdManager
import com.google.android.material.bottomsheet.BottomSheetBehavior

class CollapseSheetAction(private val fragment: HomeFragment) : InterstitialAdManager.AdCompletionListener {
    override fun onDone() {
        // Does nothing once the view is gone or while bottomSheetBehavior is null.
        if (fragment.view != null) {
            fragment.bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }
}
