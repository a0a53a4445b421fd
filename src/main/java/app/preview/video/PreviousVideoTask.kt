/*
 * Mirror of nextVideoTask. It asks the repository for the item before the current path, sending ""
 * when the path is null.
 */
package app.preview.video

import com.evnerio.timestamp.ui.my_album.preview.video.PreviewVideoViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

fun PreviewVideoViewModel.previousVideoTask(): suspend CoroutineScope.() -> Unit = {
    val previousPath = repository.previousPath(mediaPathFlow.first() ?: "", mediaItems.value)
    if (previousPath.isNotEmpty()) {
        savedStateHandle["preview_media"] = previousPath
    }
}
