package app.home2

import com.evnerio.timestamp.ui.home.HomeViewModel
import kotlinx.coroutines.flow.first

suspend fun HomeViewModel.loadAlbumThumbnail() {
    // Only the first emission is read. A null result is stored as an empty string.
    val path = repository.albumThumbnail().first() ?: ""
    albumThumbnail.value = path
}

/** The newest own photo (or else video) path, "" when the album is empty; see [AlbumThumbnailFinder]. */
private fun app.home.HomeRepository.albumThumbnail() =
    kotlinx.coroutines.flow.flow<String?> { app.home.AlbumThumbnailFinder().findThumbnail(this) }
