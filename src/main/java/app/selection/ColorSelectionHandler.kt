package app.selection

import android.view.View
import app.model.LibraryBucket
import app.model.LibraryMedia

/**
 * What the library pages do for their rows: the bucket row calls select, the media row onSelected.
 */
interface ColorSelectionHandler {
    fun setSortMode(bucket: LibraryBucket)
    fun toggleSelection(media: LibraryMedia)
    fun onItemSelected(view: View, media: LibraryMedia?)

    fun select(bucket: LibraryBucket) = setSortMode(bucket)
    fun onSelected(media: LibraryMedia) = toggleSelection(media)
}
