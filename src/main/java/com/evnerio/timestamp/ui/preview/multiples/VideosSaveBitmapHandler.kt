/*
 * Takes a captured bitmap, pauses playback, then runs saveStampedVideo on the IO dispatcher in the
 * view model's scope, which is not tied to the fragment's view.
 */
package com.evnerio.timestamp.ui.preview.multiples

import android.graphics.Bitmap
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import preview2.saveStampedVideo

class VideosSaveBitmapHandler(private val fragment: VideosPreviewFragment) : (Bitmap) -> Unit {

    override fun invoke(bitmap: Bitmap) {
        fragment.exoPlayerUtility.setPlaying(false)
        val viewModel = fragment.viewModel
        // The context is read before launch because requireContext throws once the fragment is
        // detached.
        val context = fragment.requireContext()
        viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.saveStampedVideo(context, bitmap) }
    }
}
