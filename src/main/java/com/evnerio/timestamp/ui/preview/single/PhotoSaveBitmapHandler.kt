/*
 * A bitmap callback for the single-photo preview that starts saveStampedPhoto in a background
 * coroutine, so invoke returns at once. The work runs in viewModelScope, which outlives the
 * fragment's view but is cancelled when the view model is cleared.
 */
package com.evnerio.timestamp.ui.preview.single

import android.graphics.Bitmap
import androidx.lifecycle.viewModelScope
import app.preview.saveStampedPhoto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PhotoSaveBitmapHandler(
    private val fragment: PhotoPreviewFragment
) : Function1<Bitmap, Unit> {
    override fun invoke(bitmap: Bitmap) {
        val viewModel: PreviewSingleViewModel = fragment.viewModel
        // requireContext throws if the fragment is detached. The save runs on the IO dispatcher in
        // viewModelScope.
        val context = fragment.requireContext()
        // The view model and context are read before launch, so the coroutine never reaches back
        // into the fragment.
        viewModel.viewModelScope.launch(Dispatchers.IO) { saveStampedPhoto(viewModel, context, bitmap) }
    }
}
