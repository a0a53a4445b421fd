package preview2

import android.content.Context
import android.graphics.Bitmap
import com.evnerio.timestamp.ui.preview.multiples.PreviewMultipleViewModel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.update

internal suspend fun PreviewMultipleViewModel.savePhotoCoroutine(
    context: Context, bitmap: Bitmap
) {
    var isCreated = false
    // processing is set before saving starts and is cleared only after the flow completes.
    processing.update { true }
    repository.saveMedias(context, mediaUris.value, bitmap, bitmaps, true).collect { index ->
        // -1 marks that saving produced the media; other values are progress indexes
        if (index != -1) {
            selectedIndex.update { index }
        } else {
            isCreated = true
        }
    }
    processing.update { false }
    // photoSaved is true only if the flow emitted -1 at least once.
    emit(PreviewMultipleViewModel.UiEvent.ShowAlbum(error = isCreated))
}
