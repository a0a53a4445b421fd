package com.evnerio.timestamp.ui.home

import android.graphics.Bitmap

class BitmapUpdateCallback(private val fragment: HomeFragment) : (Bitmap) -> Unit {
    override fun invoke(bitmap: Bitmap) {
        // Each bitmap is drawn with stampLocation as read at call time.
        fragment.binding.contentStamp.stampView.setBitmap(bitmap, fragment.viewModel.stampLocation)
    }
}
