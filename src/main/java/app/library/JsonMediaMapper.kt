package app.library

import android.net.Uri
import app.model.JsonMedia
import app.model.LibraryMedia

/** The picked media as it travels in JSON between the library and its previews. */
fun toJsonMedia(media: LibraryMedia): JsonMedia = JsonMedia(media.id, media.uri.toString(), media.selected)

fun toLibraryMedia(media: JsonMedia): LibraryMedia =
    LibraryMedia(id = media.id, uri = Uri.parse(media.uri), selected = media.selected)
