/*
 * Emits the first selected bucket's media, each marked selected when its uri is in uris. No
 * selected bucket gives an empty list, and null folders give null.
 */
package app.home

import android.net.Uri
import app.model.LibraryBucket
import app.model.LibraryMedia
import kotlinx.coroutines.flow.FlowCollector

internal class GetLibraryMediaFlow(
    private val folders: List<LibraryBucket>?,
    private val uris: List<Uri>,
) {
    suspend fun collect(flowCollector: FlowCollector<List<LibraryMedia>?>) {
        if (folders != null) {
            flowCollector.emit(folders.find { it.selected }
                ?.listMedia
                ?.map { it.copy(selected = uris.contains(it.uri)) } ?: listOf())
        } else flowCollector.emit(null)
    }
}
