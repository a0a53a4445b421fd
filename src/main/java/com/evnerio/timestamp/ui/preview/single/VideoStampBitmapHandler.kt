/*
 * Puts a rendered stamp bitmap on the video preview's stamp view at the view model's stored place.
 */
package com.evnerio.timestamp.ui.preview.single

import android.graphics.Bitmap

/**
 * Bitmap handler for DrawStamp. It shows the laid-out stamp bitmap with the view model's current
 * viewLocation.
 */
internal class VideoStampBitmapHandler(
    private val fragment: VideoPreviewFragment
) : (Bitmap) -> Unit {
    //---------------------------------------------------------------
    // Action
    //---------------------------------------------------------------
    override fun invoke(bitmap: Bitmap) {
        // setBitmap recycles the bitmap it showed before, so an earlier bitmap handed here must
        // not be drawn or reused afterwards.
        fragment.binding.contentStamp.stampView.setBitmap(
            bitmap = bitmap,
            location = fragment.viewModel.viewLocation,
        )
    }
}
