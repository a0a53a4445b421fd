/*
 * Small file, bitmap and platform helpers: checking the SDK level, formatting dates, locating the
 * app folder, rendering a view to a bitmap and writing a bitmap to a file.
 */
package util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.view.View
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import java.io.File

object FileUtils {

    @JvmStatic
    fun isSdkAtLeast(sdk: Int): Boolean = Build.VERSION.SDK_INT >= sdk

    /**
     * Suspends until the flow emits. A flow that completes empty throws NoSuchElementException.
     */
    suspend fun <T> firstValue(flow: Flow<T>): T = flow.first()

    @JvmStatic
    fun formatDate(milliseconds: Long, pattern: String): String = Utils.formatDate(milliseconds, pattern)

    // The app's folder: saved photos go to its Photo/, videos to its Video/.
    fun getAppDir(context: Context): File = context.getExternalFilesDir(null) ?: context.filesDir

    // Draws a laid-out view into a bitmap.
    fun captureView(view: View, onCaptured: (Bitmap) -> Unit, onFailed: (Throwable) -> Unit) {
        try {
            // A view with zero width or height makes createBitmap throw, and the exception reaches
            // onFailed.
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            onCaptured(bitmap)
        } catch (e: Exception) {
            onFailed(e)
        }
    }

    fun compressBitmap(bitmap: Bitmap, output: File, format: Bitmap.CompressFormat, quality: Int = 100, onDone: (Boolean) -> Unit) {
        output.parentFile?.mkdirs()
        // use closes the stream, and onDone receives compress's success flag. An exception while
        // opening the file is not caught here.
        onDone(output.outputStream().use { bitmap.compress(format, quality, it) })
    }
}
