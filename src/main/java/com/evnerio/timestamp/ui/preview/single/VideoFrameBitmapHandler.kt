package com.evnerio.timestamp.ui.preview.single

import android.graphics.Bitmap

/**
 * Bitmap handler for Ready. It shows the laid-out stamp bitmap with the view model's current
 * frameTime.
 */
internal class VideoFrameBitmapHandler(
    private val fragment: VideoPreviewFragment
) : (Bitmap) -> Unit {
    //---------------------------------------------------------------
    // Action
    //---------------------------------------------------------------
    override fun invoke(bitmap: Bitmap) {
        fragment.binding.contentStamp.stampView.showBitmap(
            bitmap = bitmap,
            time = fragment.viewModel.frameTime,
        )
    }
}
