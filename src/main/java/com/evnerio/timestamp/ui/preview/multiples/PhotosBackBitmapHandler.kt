/*
 * A bitmap callback for going back in the multi-photo preview; it pairs the received bitmap with
 * the stamp view's position and passes both to onBitmapRecreated.
 */
package com.evnerio.timestamp.ui.preview.multiples

import android.graphics.Bitmap

class PhotosBackBitmapHandler(
    private val fragment: PhotosPreviewFragment
) : (Bitmap) -> Unit {

    override fun invoke(bitmap: Bitmap) {
        // The location is read when the bitmap arrives, not when this callback is built.
        val viewLocation = fragment.binding.contentStamp.stampView.viewLocation
        fragment.viewModel.onBitmapRecreated(bitmap, viewLocation)
    }
}
