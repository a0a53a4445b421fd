/*
 * Saves the stamped video with the same state sequence as the photo save: progress 0 and isSaving
 * true, the repository call with isPhoto false and the view model's fileName as input path,
 * progress 1, a 200 ms pause, isSaving false, then the ShowAlbum state.
 */
package app.preview

import android.content.Context
import android.graphics.Bitmap
import app.home.PreviewCameraRepository
import com.evnerio.timestamp.ui.preview.single.PreviewSingleViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.delay

suspend fun saveStampedVideo(previewSingleViewModel: PreviewSingleViewModel, context: Context, finalBitmap: Bitmap) {
    previewSingleViewModel.saveProgress.update { 0 }
    previewSingleViewModel.isSaving.update { true }

    // Save failures are swallowed. Progress still reaches 1 and the state still becomes ShowAlbum.
    try {
        PreviewCameraRepository.saveStampedMedia(
            context = context,
            stamp = finalBitmap,
            inputPath = previewSingleViewModel.fileName,
            isPhoto = false,
        )
    } catch (e: Exception) { }

    previewSingleViewModel.saveProgress.update { 1 }
    // The pause sits between the two updates, so observers see progress at 1 while isSaving is
    // still true.
    delay(200L)
    previewSingleViewModel.isSaving.update { false }

    previewSingleViewModel.setState(PreviewSingleViewModel.PreviewState.ShowAlbum)
}
