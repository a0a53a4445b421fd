package app.preview.video

import com.evnerio.timestamp.ui.my_album.preview.video.PreviewVideoViewModel
import java.io.File

/**
 * Returns a suspend block that deletes the file at the current media path. Any exception is
 * swallowed.
 */
fun PreviewVideoViewModel.deleteVideoTask(): suspend () -> Unit = {
    try {
        File(mediaPathFlow.value).delete()
    } catch (ignored: Exception) {
    }
}
