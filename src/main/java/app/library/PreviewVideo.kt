/*
 * Takes the current video list once and serializes every item to JSON with Gson. It then sends a
 * PreviewLibraryMedia event carrying that JSON, the tapped item's id and false.
 */
package app.library

import app.library.toJsonMedia
import app.model.LibraryMedia
import com.google.gson.Gson
import com.evnerio.timestamp.ui.library.LibraryViewModel
import kotlinx.coroutines.flow.first

internal suspend fun LibraryViewModel.previewVideo(mediaItem: LibraryMedia) {

    val itemList = videoItems.first()

    // If the first value is null, no event is sent at all.
    if (itemList != null) {
        val jsonList = itemList.map { media -> toJsonMedia(media) }
        val json = Gson().toJson(jsonList)

        val id = mediaItem.id
        sendEvent(LibraryViewModel.Event.PreviewLibraryMedia(json, id, false))
    }

}
