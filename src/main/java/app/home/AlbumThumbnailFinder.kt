/*
 * Picks one media path to show as the album thumbnail and emits it into the given flow collector.
 * It searches the Photo folder under FileUtils.getAppDir first and falls back to the Video folder
 * only when no .png matched. Exactly one value is emitted, and it is empty when neither folder
 * yields a match.
 */
package app.home

import com.evnerio.timestamp.MyApp

import util.FileUtils

import java.io.File

import kotlinx.coroutines.flow.FlowCollector

class AlbumThumbnailFinder {

    /**
     * Emits the first .png in Photo, or else the first .mp4 in Video.
     */
    suspend fun findThumbnail(emitter: FlowCollector<String>) {
        // The application instance supplies the context, so callers pass none.
        val context = MyApp.getInstance()
        val root = FileUtils.getAppDir(context)
        val photoDir = File(root.absolutePath, "Photo")
        val videoDir = File(root.absolutePath, "Video")

        var singlePath = ""

        // A missing folder gives null and is skipped. A thrown exception counts as no match.
        try {
            // forEach keeps going after a match; the isEmpty check stops later files from
            // replacing the first one found.
            photoDir.listFiles()?.forEach { file ->
                val path = file.absolutePath
                // listFiles has no defined order, so "first" means whichever match it returns
                // first.
                if (singlePath.isEmpty() &&
                    path.endsWith(".png", ignoreCase = true)
                ) {
                    singlePath = path
                }
            }
        } catch (e: Exception) {
            // ignored
        }

        // The video folder is read only when the photo scan found nothing.
        if (singlePath.isEmpty()) {
            try {
                videoDir.listFiles()?.forEach { file ->
                    val path = file.absolutePath
                    // The match ignores case, so a file named CLIP.MP4 counts.
                    if (singlePath.isEmpty() &&
                        path.endsWith(".mp4", ignoreCase = true)
                    ) {
                        singlePath = path
                    }
                }
            } catch (e: Exception) {
                // ignored
            }
        }

        // Emits an empty path when no media file is found
        emitter.emit(singlePath)

    }

}
