package util

import android.content.Context
import java.io.File

/** Names the working file a capture or an imported medium is written to before it is stamped. */
object FileNameGenerator {
    /** A new file in the app's cache directory: `<millis>.jpg` for a photo, `<millis>.mp4` for a video. */
    fun generateFilePath(context: Context, isPhoto: Boolean): String =
        File(context.cacheDir, "${System.currentTimeMillis()}.${if (isPhoto) "jpg" else "mp4"}").absolutePath
}
