package app.home

import app.model.LibraryBucket
import app.model.LibraryMedia
import kotlinx.coroutines.sync.Mutex

/**
 * Writers replace the contents of folders while holding mutex.
 */
internal class LibraryState {
    val videos = mutableListOf<LibraryMedia>()
    val folders = mutableListOf<LibraryBucket>()
    val mutex = Mutex()
}
