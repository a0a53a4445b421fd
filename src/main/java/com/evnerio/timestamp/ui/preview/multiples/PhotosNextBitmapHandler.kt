/*
 * A bitmap callback for stepping forward in the multi-photo preview; the stamp view's position
 * goes with the bitmap to onBitmapReady.
 */
package com.evnerio.timestamp.ui.preview.multiples

import android.graphics.Bitmap

class PhotosNextBitmapHandler(
    private val fragment: PhotosPreviewFragment
) : (Bitmap) -> Unit {

    override fun invoke(bitmap: Bitmap) {
        // The location is read at callback time and passed along with the captured bitmap.
        val viewLocation = fragment.binding.contentStamp.stampView.viewLocation
        fragment.viewModel.onBitmapReady(bitmap, viewLocation)
    }
}
