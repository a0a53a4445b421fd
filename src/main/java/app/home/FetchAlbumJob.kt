/*
 * Lists the app folder's Photo or Video subfolder, which are the names and extensions
 * saveStampedMedia writes to. It sorts the entries newest first by modification time and emits
 * them as albums in one list, once per run, even when that list is empty.
 */
package app.home

import android.app.Application
import app.model.MyAlbum
import util.FileUtils
import kotlinx.coroutines.flow.FlowCollector
import java.io.File
import java.util.Arrays
import java.util.Comparator

class FetchAlbumJob(
    private val application: Application,
    private val photos: Boolean
) {
    suspend fun run(collector: FlowCollector<List<MyAlbum>>) {
        val albumList = ArrayList<MyAlbum>()
        val parentDir = FileUtils.getAppDir(application).absolutePath
        val folder = if (photos) "Photo" else "Video"
        val outputDir = File(parentDir, folder)
        // listFiles gives null when the folder is missing or unreadable, and the empty list is
        // still emitted.
        val files = outputDir.listFiles()

        if (files != null) {
            if (files.size > 1) {
                Arrays.sort(files, NewestFirstComparator())
            }
            for (file in files) {
                // Keep only files with the expected extension
                if (file.absolutePath.endsWith(
                        if (photos) ".png" else ".mp4",
                        ignoreCase = true
                    )
                ) {
                    albumList.add(
                        MyAlbum(
                            file.absolutePath,
                            false
                        )
                    )
                }
            }
        }
        collector.emit(albumList)
    }

    private class NewestFirstComparator : Comparator<File?> {
        override fun compare(lhs: File?, rhs: File?): Int {
            // The arguments are swapped to sort in descending order: a modified at 2000 and b at
            // 1000 give compareValues(1000, 2000) < 0, so a comes first.
            return compareValues(rhs?.lastModified(), lhs?.lastModified())
        }
    }
}
