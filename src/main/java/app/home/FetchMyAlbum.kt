/*
 * Lists the app's own saved photos (.png files in Photo) or videos (.mp4 files in Video) as a cold
 * channel flow of DataResult. The AlbumCache lists cache each kind: a non-empty list is sent
 * straight back. A miss scans the folder, stores the result in the cache under its mutex and sends
 * Success, or sends Error if anything throws. Each video carries its duration, read through
 * MediaMetadataRetriever.
 */
package app.home

import android.app.Application
import android.media.MediaMetadataRetriever
import app.model.MyAlbum
import app.data.DataResult
import util.FileUtils
import java.io.File
import java.util.Arrays
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

fun fetchMyAlbum(
    isPhoto: Boolean,
    cache: AlbumCache,
    context: Application
) = channelFlow {
    // A cache hit emits only Success, with no Loading. An empty cached list counts as a miss, so a
    // folder with no matching files is rescanned on every call.
    if (isPhoto && cache.photos.isNotEmpty()) {
        // toList sends a copy, so a later refill of the cache does not change a list already sent.
        send(DataResult.Success(cache.photos.toList()))
        return@channelFlow
    }

    if (!isPhoto && cache.videos.isNotEmpty()) {
        send(DataResult.Success(cache.videos.toList()))
        return@channelFlow
    }

    val data = mutableListOf<MyAlbum>()
    // Loading is sent from a child coroutine that is cancelled once scanning ends, so a fast scan
    // may never emit it.
    val job = launch {
        send(DataResult.Loading(data))
    }
    try {
        val folder = FileUtils.getAppDir(context).let { rootFolder ->
            File(rootFolder.absolutePath, (if (isPhoto) "Photo" else "Video"))
        }
        // listFiles returns null when the folder is missing or unreadable, and the scan then
        // yields an empty list.
        folder.listFiles()?.also { arrFiles ->
            if (arrFiles.size > 1) {
                // Sorted newest first.
                Arrays.sort(arrFiles, FileModifiedComparator())
            }
            // Files are visited in the sorted order, so the collected list keeps that order.
            for (item in arrFiles) {
                // The extension match ignores case, so ".PNG" and ".MP4" are accepted.
                if (item.absolutePath.endsWith(if (isPhoto) ".png" else ".mp4", true)) {
                    if (isPhoto) {
                        data.add(MyAlbum(item.absolutePath))
                    } else {
                        var duration = 0L
                        // exists guards against the file being removed between the listing and
                        // this read.
                        val filePreview = File(item.absolutePath)
                        if (filePreview.exists()) {
                            // A new retriever for each clip, released in finally even when reading
                            // it fails.
                            val metadata = MediaMetadataRetriever()
                            try {
                                metadata.setDataSource(filePreview.absolutePath)
                                // The duration comes as milliseconds in text; a null or
                                // non-numeric value leaves 0. For example, "65000" gives 65000 ms
                                // and the clip is kept.
                                duration =
                                    metadata.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                                        ?.toLong() ?: 0L
                            } catch (ex: Exception) {
                            } finally {
                                metadata.release()
                            }
                        }
                        // Clips under 1000 ms are dropped, including any whose duration could not
                        // be read.
                        if (duration >= 1000) {
                            data.add(MyAlbum(item.absolutePath, duration = duration))
                        }
                    }
                }
            }
        }
        val mutex = cache.mutex
        // Clearing and refilling under the mutex keeps concurrent fetches from interleaving their
        // writes.
        mutex.withLock {
            if (isPhoto) {
                cache.photos.clear()
                cache.photos.addAll(data)
            } else {
                cache.videos.clear()
                cache.videos.addAll(data)
            }
        }
        job.cancel()
        send(DataResult.Success(data))
    } catch (ex: Throwable) {
        // The cache keeps its previous contents on failure, because it is written only after a
        // complete scan.
        job.cancel()
        // Error carries whatever was collected before the failure.
        send(DataResult.Error(data, ex))
    }
}
