/*
 * Puts a received bitmap into the stamp view along with the view model's current location.
 */
package com.evnerio.timestamp.ui.preview.multiples

import android.graphics.Bitmap

class VideosStampBitmapHandler(private val fragment: VideosPreviewFragment) : (Bitmap) -> Unit {

    override fun invoke(bitmap: Bitmap) {
        fragment.binding.contentStamp.stampView.setBitmap(bitmap, fragment.viewModel.currentLocation)
    }
}
