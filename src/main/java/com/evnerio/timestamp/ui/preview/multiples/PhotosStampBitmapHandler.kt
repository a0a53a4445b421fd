/*
 * A bitmap callback that places the rendered stamp on the stamp view at the view model's
 * currentLocation, read when the bitmap arrives.
 */
package com.evnerio.timestamp.ui.preview.multiples

import android.graphics.Bitmap

class PhotosStampBitmapHandler(
    private val fragment: PhotosPreviewFragment
) : (Bitmap) -> Unit {

    override fun invoke(bitmap: Bitmap) {
        // The new bitmap is placed at the view model's current stamp location.
        fragment.binding.contentStamp.stampView.setBitmap(
            bitmap,
            fragment.viewModel.currentLocation
        )
    }
}
