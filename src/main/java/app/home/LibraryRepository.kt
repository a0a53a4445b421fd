/*
 * Holds the in-memory photo and video bucket lists that the library fetches share, and exposes
 * those fetches as flows. Each function returns a cold flow, so no work starts until collection.
 * Each collection then builds a new fetcher bound to this repository's lists and mutex.
 */
package app.home

import app.model.LibraryBucket
import app.model.LibraryMedia
import android.app.Application
import android.net.Uri
import app.model.SaveMode
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.Mutex

/**
 * Writers replace the contents of folders while holding mutex.
 */
class LibraryRepository {
    val photoBuckets = mutableListOf<LibraryBucket>()
    val videoBuckets = mutableListOf<LibraryBucket>()
    /**
     * One mutex guards both bucket lists.
     */
    val mutex = Mutex()

    fun fetchLibraryPhoto(bucket: LibraryBucket?, mode: SaveMode, application: Application) =
        channelFlow { FetchLibraryPhoto(this@LibraryRepository, mode, application, bucket).fetch(this) }

    fun fetchLibraryVideo(bucket: LibraryBucket?, mode: SaveMode, application: Application) =
        channelFlow { FetchLibraryVideo(this@LibraryRepository, mode, application, bucket).fetch(this) }

    fun getLibraryMedia(folders: List<LibraryBucket>?, uris: List<Uri>) =
        flow { GetLibraryMediaFlow(folders, uris).collect(this) }
}
