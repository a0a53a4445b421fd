/*
 * A bitmap callback passed for NavigateNext in VideosStateCollector; it forwards the bitmap and
 * the stamp view's position to onBitmapReady.
 */
package com.evnerio.timestamp.ui.preview.multiples

import android.graphics.Bitmap

class VideosNextBitmapHandler(private val fragment: VideosPreviewFragment) : (Bitmap) -> Unit {

    override fun invoke(bitmap: Bitmap) {
        // Reads the position the same way; the capture is stored and the index steps forward.
        val position = fragment.binding.contentStamp.stampView.viewLocation
        fragment.viewModel.onBitmapReady(bitmap, position)
    }
}
