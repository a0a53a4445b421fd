/*
 * Called with no arguments, it asks the view model to rebuild the stamp bitmap through
 * recreateBitmap, and nothing else happens here.
 */
package com.evnerio.timestamp.ui.preview.multiples

/**
 * A zero-argument callback that forwards to recreateBitmap on the fragment's view model.
 */
class PhotosRedrawAction(
    private val fragment: PhotosPreviewFragment
) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.recreateBitmap()
    }
}
