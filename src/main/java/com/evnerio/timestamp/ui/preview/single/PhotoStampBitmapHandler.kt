/*
 * Takes a rendered stamp bitmap and shows it on the photo preview's stamp view, placed at the view
 * model's stored viewLocation.
 */
package com.evnerio.timestamp.ui.preview.single

import android.graphics.Bitmap

class PhotoStampBitmapHandler(
    private val fragment: PhotoPreviewFragment
) : Function1<Bitmap, Unit> {
    /**
     * The bitmap is drawn using the view model's current image mode.
     */
    override fun invoke(image: Bitmap) {
        fragment.binding.contentStamp.stampView.apply {
            setBitmap(image, fragment.viewModel.viewLocation)
        }
    }
}
