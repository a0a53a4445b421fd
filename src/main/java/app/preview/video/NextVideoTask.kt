/*
 * Builds a coroutine block that asks the repository for the item after the current path in
 * mediaItems; a null path is sent as "".
 */
package app.preview.video

import com.evnerio.timestamp.ui.my_album.preview.video.PreviewVideoViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

fun PreviewVideoViewModel.nextVideoTask(): suspend CoroutineScope.() -> Unit = {
    val nextPath = repository.nextPath(mediaPathFlow.first() ?: "", mediaItems.value)
    if (nextPath.isNotEmpty()) {
        savedStateHandle["preview_media"] = nextPath
    }
}
