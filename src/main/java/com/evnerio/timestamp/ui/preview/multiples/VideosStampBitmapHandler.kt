package com.evnerio.timestamp.ui.preview.multiples

import android.graphics.Bitmap

class VideosStampBitmapHandler(private val fragment: VideosPreviewFragment) : (Bitmap) -> Unit {

    override fun invoke(p1: Bitmap) {
        // Uses the view model's location at the moment the bitmap arrives.
        fragment.requireBinding().contentStamp.stampView.setBitmap(p1, fragment.viewModel.currentLocation)
    }
}
