package app.home

import app.model.Album
import kotlinx.coroutines.sync.Mutex
import android.app.Application
import app.data.DataResult
import kotlinx.coroutines.flow.Flow
import ui.myalbum.UiState

/**
 * An empty list means not loaded, and fetchMyAlbum then rescans the folder.
 */
class AlbumCache {
    val photos = mutableListOf<Album>()
    val videos = mutableListOf<Album>()
    val mutex = Mutex()

    /** The saved photos (isPhoto) or videos of the app folder, newest first: [fetchMyAlbum]. */
    fun fetch(isPhoto: Boolean, context: Application): Flow<DataResult<List<Album>>> = fetchMyAlbum(isPhoto, this, context)

    /** The fetched list with the selection of [state] applied: [updateListData]. */
    fun bindState(data: DataResult<List<Album>>?, state: UiState) = updateListData(data, state)
}
