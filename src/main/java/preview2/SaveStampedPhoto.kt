/*
 * Saves every medium of the multiple preview with the captured stamp frame on the photo path.
 * Progress goes through processedCount, and the run ends with ShowAlbum.
 */
package preview2

import android.content.Context
import android.graphics.Bitmap
import com.evnerio.timestamp.ui.preview.multiples.PreviewMultipleViewModel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.update

internal suspend fun PreviewMultipleViewModel.saveStampedPhoto(
    context: Context, bitmap: Bitmap
) {
    var failed = false
    // processing is set before saving starts and is cleared only after the flow completes.
    processing.update { true }
    // The shown item is saved with the frame just captured, not with what it had when last left.
    mediaUris.value.getOrNull(currentIndex.value)?.let { bitmaps.remove(it) }
    // The photo path passes true as the last argument, where the video path passes false.
    // Emissions 1, 2, -1, 3 leave processedCount at 3 and failed true.
    repository.saveMedias(context, mediaUris.value, bitmap, bitmaps, true).collect { index ->
        // -1 marks an item that could not be saved; other values count the items saved
        if (index != -1) {
            processedCount.update { index }
        } else {
            failed = true
        }
    }
    processing.update { false }
    // error is true if the flow emitted -1 at least once.
    emitEvent(PreviewMultipleViewModel.UiEvent.ShowAlbum(error = failed))
}
