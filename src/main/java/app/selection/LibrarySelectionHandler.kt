package app.selection

import android.view.View
import app.model.LibraryBucket
import app.model.LibraryMedia

/**
 * What the library pages do for their rows: the bucket row calls select, the media row onSelected.
 */
interface LibrarySelectionHandler {
    fun select(bucket: LibraryBucket)
    fun onSelected(media: LibraryMedia)
    fun onItemSelected(view: View, media: LibraryMedia?)
}
