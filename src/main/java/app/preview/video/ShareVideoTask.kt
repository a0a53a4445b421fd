/*
 * Builds a block that sends a share event for the current path to the UI, using "" when there is
 * none.
 */
package app.preview.video

import com.evnerio.timestamp.ui.my_album.preview.video.PreviewVideoViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

fun PreviewVideoViewModel.shareVideoTask(): suspend CoroutineScope.() -> Unit = {
    eventChannel.send(PreviewVideoViewModel.UiEvent.ShareVideo(mediaPathFlow.first() ?: ""))
}
