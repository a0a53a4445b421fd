/*
 * Starts saving a video with the stamp bitmap: playback is paused first, then saveStampedVideo
 * runs on the IO dispatcher in the view model's scope with the view model, a context and the
 * bitmap.
 */
package com.evnerio.timestamp.ui.preview.single

import android.graphics.Bitmap
import app.preview.saveStampedVideo
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class VideoSaveBitmapHandler(
    private val fragment: VideoPreviewFragment
) : (Bitmap) -> Unit {
    //---------------------------------------------------------------
    // Action
    //---------------------------------------------------------------
    override fun invoke(bitmap: Bitmap) {
        // Playback pauses before saving, and the Play event turns it back on.
        fragment.exoPlayerUtility.setPlaying(false)
        // The context is taken on the calling thread before the launch, because requireContext
        // throws once the fragment is detached, which could happen before the IO coroutine starts.
        fragment.viewModel
            .also { model ->
                val context = fragment.requireContext()
                // Saving runs on IO in viewModelScope, so it is tied to the view model and not the
                // fragment view.
                model.viewModelScope.launch(Dispatchers.IO) {
                    saveStampedVideo(
                        model,
                        context,
                        bitmap,
                    )
                }
            }
    }
}
