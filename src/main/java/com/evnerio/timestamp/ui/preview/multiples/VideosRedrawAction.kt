/*
 * Passed as the otherwise callback for DrawStamp in VideosStateCollector, and it calls
 * recreateBitmap.
 */
package com.evnerio.timestamp.ui.preview.multiples

class VideosRedrawAction(private val fragment: VideosPreviewFragment) : () -> Unit {

    override fun invoke() {
        // Only asks the view model to rebuild the bitmap.
        fragment.viewModel.recreateBitmap()
    }
}
