package app.home

import app.model.MyAlbum
import kotlinx.coroutines.sync.Mutex
import android.app.Application
import app.data.DataResult
import kotlinx.coroutines.flow.Flow
import ui.myalbum.UiState

/**
 * An empty list means not loaded, and fetchMyAlbum then rescans the folder.
 */
class AlbumCache {
    val photos = mutableListOf<MyAlbum>()
    val videos = mutableListOf<MyAlbum>()
    val mutex = Mutex()

    /** The saved photos (isPhoto) or videos of the app folder, newest first: [fetchMyAlbum]. */
    fun fetch(isPhoto: Boolean, context: Application): Flow<DataResult<List<MyAlbum>>> = fetchMyAlbum(isPhoto, this, context)

    /** The fetched list with the selection of [state] applied: [updateListData]. */
    fun bindState(data: DataResult<List<MyAlbum>>?, state: UiState) = updateListData(data, state)
}
