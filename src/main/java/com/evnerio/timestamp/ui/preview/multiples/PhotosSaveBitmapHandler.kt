/*
 * A bitmap callback for saving: it passes the fragment's context and the received bitmap to the
 * view model's savePhoto.
 */
package com.evnerio.timestamp.ui.preview.multiples

import android.graphics.Bitmap

class PhotosSaveBitmapHandler(
    private val fragment: PhotosPreviewFragment
) : (Bitmap) -> Unit {

    override fun invoke(bitmap: Bitmap) {
        // requireContext throws IllegalStateException if the fragment is detached when the bitmap
        // arrives.
        fragment.viewModel.savePhoto(fragment.requireContext(), bitmap)
    }
}
