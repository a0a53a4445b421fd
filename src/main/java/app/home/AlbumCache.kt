package app.home

import app.model.Album
import kotlinx.coroutines.sync.Mutex

/**
 * An empty list means not loaded, and fetchMyAlbum then rescans the folder.
 */
class AlbumCache {
    val photos = mutableListOf<Album>()
    val videos = mutableListOf<Album>()
    val mutex = Mutex()
}
