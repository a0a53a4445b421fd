/*
 * Deletes each given file path on the IO dispatcher, then empties the photo and video lists of the
 * shared album cache while holding its mutex.
 */
package app.home

import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

internal class DeleteMediaAction(
    private val paths: List<String>,
    private val albumStore: AlbumCache,
) {
    suspend operator fun invoke() = withContext(Dispatchers.IO) {
        // Paths are handled in list order, and a failure on one path does not stop the rest.
        for (path in paths) {
            try {
                File(path).delete()
            } catch (exception: IOException) {
                exception.printStackTrace()
            }
        }
        // Under the mutex the album fetch refills them with.
        albumStore.mutex.withLock {
            albumStore.photos.clear()
            albumStore.videos.clear()
        }
    }
}
