/*
 * Loads MP4 videos from MediaStore, groups them into named buckets headed by an all-videos bucket,
 * stores the result in the repository's shared list under its mutex, and sends it through the
 * producer. When that list already holds buckets and the mode is not FORCE, the query is skipped
 * and only the selection is moved to the given folder. While the query runs, a launched coroutine
 * sends a Loading result carrying the previous list. That coroutine is cancelled before the final
 * Success or Error is sent.
 */
package app.home

import android.app.Application
import android.content.ContentUris
import android.net.Uri
import android.provider.MediaStore
import app.data.DataResult
import app.model.LibraryBucket
import app.model.LibraryMedia
import app.model.SaveMode
import com.evnerio.timestamp.R
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

/**
 * Builds the video buckets from MediaStore and publishes them through the producer, reusing the
 * cached list in LibraryRepository unless the mode is FORCE.
 */
internal class FetchLibraryVideo(
    private val repository: LibraryRepository,
    private val mode: SaveMode,
    private val application: Application,
    private val folder: LibraryBucket?
) {
    suspend fun fetch(producerScope: ProducerScope<DataResult<List<LibraryBucket>>>) {
        // On the cached path, a null folder sends the cached list unchanged. With a folder,
        // exactly the buckets whose name equals it become selected.
        if (repository.videoBuckets.isNotEmpty() && mode != SaveMode.FORCE) {
            folder?.let {
                val newList = repository.videoBuckets.map { folder ->
                    folder.copy(selected = it.name == folder.name)
                }

                // The list is replaced under the repository mutex, so other holders of the lock
                // never see it half rebuilt.
                repository.mutex.withLock {
                    repository.videoBuckets.clear()
                    repository.videoBuckets.addAll(newList)
                }
            }

            producerScope.send(DataResult.Success(repository.videoBuckets))

            return
        }

        // This send is launched rather than called inline, so the query below does not wait on it.
        val loadingJob = producerScope.launch {
            producerScope.send(DataResult.Loading(repository.videoBuckets))
        }

        try {
            val albumList = mutableListOf<LibraryBucket>()
            val all = application.getString(R.string.all_video)
            val listMediaAlbum = mutableListOf<LibraryMedia>()

            var media: LibraryMedia

            // Only rows with MIME type video/mp4 are returned, newest first. So the first video
            // placed in each bucket, and in the all bucket, is the most recent one.
            val cursor = application.contentResolver.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                arrayOf(
                    MediaStore.Video.Media._ID,
                    MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                    MediaStore.Video.Media.DURATION,
                    MediaStore.Images.ImageColumns.DATE_ADDED
                ),
                MediaStore.MediaColumns.MIME_TYPE + " ='video/mp4'",
                null,
                "${MediaStore.Video.Media.DATE_ADDED} DESC"
            )

            cursor?.use {
                val columnId = it.getColumnIndexOrThrow(MediaStore.Video.Media._ID)
                val columnDuration = it.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)
                val columnFolder =
                    it.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME)

                while (it.moveToNext()) {
                    val id = it.getLong(columnId)
                    // A null bucket name is grouped under the name "0".
                    val folderName = (if (it.isNull(columnFolder)) null else it.getString(columnFolder)) ?: "0"
                    val videoUri = ContentUris.withAppendedId(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        id
                    )
                    val duration = it.getLong(columnDuration)

                    // Skip videos shorter than 1200 ms
                    if (duration < 1200) continue

                    media = LibraryMedia(
                        id,
                        videoUri,
                        duration
                    )

                    listMediaAlbum.add(media)

                    val folderCheck = albumList.find { folder -> folder.name == folderName }

                    // Without a folder, a bucket keeps the selection it had in the cached list, or
                    // false if it is new. With a folder, only the matching name is selected.
                    val selected = when {
                        folder == null -> {
                            repository.videoBuckets.firstOrNull { folder -> folder.name == folderName }?.selected
                                ?: false
                        }

                        else -> folder.name == folderName
                    }

                    // Buckets are replaced by copies. For example, a second video in "Camera"
                    // turns that entry into totalMedia 2 with both videos, while its cover uri
                    // stays that of the first, newest video.
                    if (folderCheck != null) {
                        val list = folderCheck.listMedia.toMutableList()
                        list.add(media)

                        albumList[albumList.indexOf(folderCheck)] = folderCheck.copy(
                            totalMedia = list.size,
                            listMedia = list,
                            selected = selected
                        )
                    } else {
                        albumList.add(
                            LibraryBucket(
                                folderName,
                                1,
                                videoUri,
                                selected,
                                listOf(media)
                            )
                        )
                    }
                }
            }

            // With no folder and no cached all bucket, this defaults to true, so on a first load
            // the all bucket is the selected one.
            val allSelected = when {
                folder == null -> {
                    repository.videoBuckets.firstOrNull { folder -> folder.name == all }?.selected
                        ?: true
                }

                else -> folder.name == all
            }

            // It is inserted at index 0 so it leads the list. With no videos, it has count 0 and
            // Uri.EMPTY as its cover.
            albumList.add(
                0,
                LibraryBucket(
                    all,
                    listMediaAlbum.size,
                    if (listMediaAlbum.isNotEmpty()) listMediaAlbum[0].uri else Uri.EMPTY,
                    allSelected,
                    listMediaAlbum
                )
            )

            repository.mutex.withLock {
                repository.videoBuckets.clear()
                repository.videoBuckets.addAll(albumList)
            }

            loadingJob.cancel()

            producerScope.send(DataResult.Success(repository.videoBuckets))
        } catch (e: Throwable) {
            loadingJob.cancel()

            // Any failure, including one from the query or cursor, sends Error with whatever list
            // the repository currently holds.
            producerScope.send(DataResult.Error(repository.videoBuckets, e))
        }
    }
}
