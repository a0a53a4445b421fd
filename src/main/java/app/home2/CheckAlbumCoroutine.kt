package app.home2

import com.evnerio.timestamp.ui.home.HomeViewModel
import kotlinx.coroutines.flow.first

suspend fun HomeViewModel.checkAlbumCoroutine() {
    // Only the first emission is read. A null result is stored as an empty string.
    val fix = repository.checkListAlbum().first() ?: ""
    albumThumbnail.value = fix
}

/** The newest own photo (or else video) path, "" when the album is empty; see [CheckAlbumsEmpty]. */
private fun app.home.HomeRepository.checkListAlbum() =
    kotlinx.coroutines.flow.flow<String?> { app.home.CheckAlbumsEmpty().checkAlbumsEmpty(this) }
