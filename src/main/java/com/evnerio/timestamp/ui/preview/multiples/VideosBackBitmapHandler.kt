/*
 * The video counterpart of the back bitmap callback: the stamp view's current position goes with
 * the bitmap to the view model's onBitmapRecreated.
 */
package com.evnerio.timestamp.ui.preview.multiples

import android.graphics.Bitmap

class VideosBackBitmapHandler(private val fragment: VideosPreviewFragment) : (Bitmap) -> Unit {

    override fun invoke(bitmap: Bitmap) {
        // The position is read from the stamp view when the bitmap arrives.
        val position = fragment.binding.contentStamp.stampView.viewLocation
        fragment.viewModel.onBitmapRecreated(bitmap, position)
    }
}
