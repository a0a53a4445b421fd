/*
 * Loads the device's JPEG and PNG images from MediaStore, groups them into buckets by folder name
 * and sends the result into the channel flow opened by LibraryRepository.fetchLibraryPhoto. The
 * repository's photoBuckets list serves as a cache: unless the mode is FORCE, a non-empty cache is
 * resent with only its selection flags updated. A full load may send Loading, then sends Success
 * or Error, each carrying the shared list, and the list is refilled under the repository's mutex.
 * The album argument, when not null, decides which bucket is marked selected.
 */
package app.home

import android.app.Application
import android.content.ContentUris
import android.net.Uri
import android.provider.MediaStore
import androidx.core.database.getStringOrNull
import app.data.DataResult
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import app.model.LibraryBucket
import app.model.LibraryMedia
import app.model.SaveMode
import com.evnerio.timestamp.R

/**
 * refreshMode FORCE always reloads from MediaStore; album names the bucket to mark selected, or is
 * null to keep the earlier selection.
 */
class FetchLibraryPhoto (
    private val repository: LibraryRepository,
    private val refreshMode: SaveMode,
    private val application: Application,
    private val album: LibraryBucket?
) {

    suspend fun fetch(
        scope: ProducerScope<DataResult<List<LibraryBucket>>>
    ) {
        // Every result sends this same list object, so collectors hold a reference that later
        // fetches clear and refill.
        val data = repository.photoBuckets
        val mutex = repository.mutex
        val selectedFolder = album
        // For example, with 3 cached buckets and a mode other than FORCE, no query runs and one
        // Success is sent.
        if (data.isNotEmpty() && refreshMode != SaveMode.FORCE) {
            // Cached buckets are reused; only the selection is updated.
            selectedFolder?.let { folder ->
                val list = data.map {
                    // Only buckets whose name equals the chosen album's become selected; all
                    // others are cleared, and with no match none is selected.
                    it.copy(
                        selected = it.name == folder.name,
                    )
                }
                mutex.withLock {
                    data.clear()
                    data.addAll(list)
                }
                // With no album given, the cached list is resent as it stands, keeping its earlier
                // selection.
                scope.send(DataResult.Success(data = data))
            } ?: scope.send(DataResult.Success(data = data))
            return
        }
        // Loading is sent from a child coroutine and cancelled before the result is sent, so it is
        // only emitted if it gets to run first.
        val loadingJob = scope.launch {
            scope.send(DataResult.Loading(data = data))
        }
        try {
            val listMedia = mutableListOf<LibraryMedia>()
            val buckets = mutableListOf<LibraryBucket>()

            // Label of the album that holds every photo
            val defaultAlbum = application.getString(R.string.all_photo)

            val projection = arrayOf(
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.DATE_ADDED,
            )

            // A literal SQL filter with no placeholders, which is why selectionArgs is null below;
            // image types other than these three are left out.
            val selection = MediaStore.Images.Media.MIME_TYPE + " ='image/jpeg' or " +
                    MediaStore.Images.Media.MIME_TYPE + " ='image/jpg' or " +
                    MediaStore.Images.Media.MIME_TYPE + " ='image/png'"

            val sortOrder = MediaStore.Images.Media.DATE_ADDED + " DESC"

            // When query returns null, the use block is skipped and only the all-photos bucket,
            // with 0 items, is stored.
            application.contentResolver
                .query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projection,
                    selection,
                    null,
                    sortOrder
                )?.use { cursor ->
                    val idColumn = cursor.getColumnIndexOrThrow(
                        MediaStore.Images.Media._ID
                    )

                    // A missing column makes getColumnIndexOrThrow throw, and the catch below then
                    // sends Error.
                    val folderColumn = cursor.getColumnIndexOrThrow(
                        MediaStore.Images.Media.BUCKET_DISPLAY_NAME
                    )
                    while (cursor.moveToNext()) {
                        val id = cursor.getLong(idColumn)
                        // Rows with no bucket name are grouped together under "0".
                        val folder = cursor
                            .getStringOrNull(folderColumn) ?: "0"
                        // A row's content URI is the images collection URI with the row's id
                        // appended.
                        val contentUri = ContentUris.withAppendedId(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            id
                        )

                        val media = LibraryMedia(
                            id = id,
                            uri = contentUri,
                        )

                        // Every image goes into the all-photos list as well as into its folder's
                        // bucket.
                        listMedia.add(media)

                        // An explicitly chosen album decides the selection. Otherwise the bucket
                        // keeps the flag it had in the cached list, and a folder that is new stays
                        // unselected.
                        val selected = selectedFolder?.let { it.name == folder }
                            ?: data.find {
                                it.name == folder
                            }?.selected ?: false
                        // Buckets are matched by display name, so two folders that share a name
                        // end up in one bucket.
                        val found = buckets.find { it.name == folder }

                        if (found != null) {
                            // Buckets are replaced rather than changed in place: the media list is
                            // copied and extended, and the new bucket takes the old one's index.
                            // For example, a folder already holding 2 images gets a third, and its
                            // totalMedia becomes 3.
                            val newListMedia = found.listMedia.toMutableList().apply {
                                add(media)
                            }
                            val index = buckets.indexOf(found)
                            buckets[index] = found.copy(
                                listMedia = newListMedia,
                                totalMedia = newListMedia.size,
                                selected = selected
                            )
                        } else {
                            // A folder's first row is its newest image, because of the DESC sort,
                            // so that image becomes the folder thumb.
                            val newLibraryBucket = LibraryBucket(
                                name = folder,
                                firstMedia = contentUri,
                                listMedia = listOf(
                                    LibraryMedia(
                                        id = id,
                                        uri = contentUri,
                                    )
                                ),
                                totalMedia = 1,
                                selected = selected
                            )
                            buckets.add(newLibraryBucket)
                        }
                    }
                }
            // Same rule as for folders, but the all-photos bucket defaults to selected. So with no
            // album chosen and nothing cached, it starts out selected.
            val selected = selectedFolder?.let { it.name == defaultAlbum }
                ?: data.find {
                    it.name == defaultAlbum
                }?.selected ?: true

            // Inserted at index 0 so the all-photos bucket always leads the list. Rows are sorted
            // newest first, so its thumb is the newest image. With no images, its thumb is
            // Uri.EMPTY and its count is 0.
            buckets.add(
                0,
                LibraryBucket(
                    name = defaultAlbum,
                    listMedia = listMedia,
                    firstMedia = listMedia.getOrNull(0)?.uri ?: Uri.EMPTY,
                    totalMedia = listMedia.size,
                    selected = selected
                )
            )
            // The list is replaced under the mutex so other holders of the lock never see it half
            // filled.
            mutex.withLock {
                data.clear()
                data.addAll(buckets)
            }
            loadingJob.cancel()
            scope.send(DataResult.Success(data = data))
        } catch (e: Throwable) {
            // On failure the shared list still holds what it held before this fetch, because it is
            // written only after all rows are read; Error carries that list, not the partial
            // buckets.
            loadingJob.cancel()
            scope.send(
                DataResult.Error(
                    data = data, e
                )
            )
        }
    }
}
