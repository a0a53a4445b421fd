/*
 * Prepares the multiple-preview screen: it announces the current medium, restores a saved stamp
 * location, and then tells the UI whether to draw or clear the stamp.
 */
package preview2

import json.JsonConverter
import app.model.ViewLocation
import com.evnerio.timestamp.ui.preview.multiples.PreviewMultipleViewModel
import kotlinx.coroutines.delay

internal suspend fun PreviewMultipleViewModel.initPreview() {
    // A missing view_location key yields an empty string, which the check below treats as nothing
    // saved.
    val detailJson: String = savedStateHandle["view_location"] ?: ""
    val listSize = mediaUris.value.size
    // InitMedia is skipped when currentIndex falls outside the list, as it always does with an
    // empty list.
    if (currentIndex.value in 0 until listSize) {
        val currentUri = mediaUris.value[currentIndex.value]
        // When this uri has no cached entry, InitMedia gets a null location.
        val cachedBitmap = bitmaps[currentUri]
        emitEvent(
            PreviewMultipleViewModel.UiEvent.InitMedia(
                uri = currentUri, location = cachedBitmap?.viewLocation
            )
        )
    }

    // With no saved view_location, currentLocation keeps its current value.
    if (detailJson.isNotEmpty()) {
        currentLocation = JsonConverter().fromJson(ViewLocation::class.java, detailJson)
    }

    // An id of zero or less sends ClearStamp instead of DrawStamp.
    sendEvent(
        if (styleStamp.value.id > 0) PreviewMultipleViewModel.UiEvent.DrawStamp
        else PreviewMultipleViewModel.UiEvent.ClearStamp
    ) {
        delay(200)
    }
}
