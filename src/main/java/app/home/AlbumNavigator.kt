/*
 * Serves the album screen a cold flow of saved media and lets it step between neighbouring paths.
 * Both path methods take the list in its displayed order and return "" when there is no neighbour.
 */
package app.home

import app.model.MyAlbum
import android.app.Application
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

object AlbumNavigator {

    /** The saved photos (photos) or videos of the app folder, newest first: [FetchAlbumJob]. */
    fun loadMedia(application: Application, photos: Boolean): Flow<List<MyAlbum>> = flow { FetchAlbumJob(application, photos).run(this) }

    /**
     * For paths [a, b, c], current b gives c, c gives "", and a path not in the list also gives
     * "".
     */
    fun nextPath(currentPath: String?, list: List<MyAlbum>): String {
        val currentAlbum = list.find { it.path == currentPath } ?: return ""
        val currentIndex = list.indexOf(currentAlbum)
        if (currentIndex < list.size - 1) {
            return list[currentIndex + 1].path
        }

        return ""
    }

    fun previousPath(currentPath: String?, list: List<MyAlbum>): String {
        val currentAlbum = list.find { it.path == currentPath } ?: return ""
        val currentIndex = list.indexOf(currentAlbum)
        if (currentIndex > 0) {
            return list[currentIndex - 1].path
        }
        return ""
    }
}
