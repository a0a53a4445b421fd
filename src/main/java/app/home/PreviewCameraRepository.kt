/*
 * Copies picked media into app storage and stamps each copy into a new timestamp-named PNG or MP4,
 * reporting progress as a flow of counts. For each Uri, saveMedias copies the content to a
 * generated path, chooses a stamp, and hands off to saveStampedMedia. saveStampedMedia marks a
 * failed stamp by leaving no file at the path it returns. The repository also holds mediaDao for
 * the style jobs.
 */
package app.home

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import app.model.SaveMedia
import app.overlay.StampOverlay
import loading.ConnectivityMonitor
import app.render.BitmapRenderer
import util.FileNameGenerator
import util.FileUtils
import com.evnerio.timestamp.MyApp
import com.evnerio.timestamp.data.local.AppDatabase
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.Dispatchers
import app.transcode.VideoTranscoder
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Locale

class PreviewCameraRepository(
    progressTracker: ConnectivityMonitor,
    val db: AppDatabase
) {
    /**
     * Republishes the monitor's isConnected flow unchanged under this name.
     */
    val progressFlow: Flow<Boolean> = progressTracker.isConnected

    //dao
    val mediaDao = db.mediaDao()

    /**
     * Copying, decoding and the delays run on Dispatchers.IO through flowOn, and the collector
     * receives the counts in its own context.
     */
    fun saveMedias(
        context: Context,
        listInput: List<Uri>,
        defaultStamp: Bitmap,
        listStamp: Map<Uri, SaveMedia?>,
        saveAsPhoto: Boolean
    ): Flow<Int> = flow {

        // The flow emits 0 first, then the running success count after each saved item and -1
        // after each failed one, then the final count again. For three inputs where the second
        // fails, it emits 0, 1, -1, 2, 2.
        var successCount = 0
        emit(successCount)

        for (input in listInput) {
            val outputPath = FileNameGenerator.generateFilePath(context, saveAsPhoto)

            // Each failure is caught per item, so a bad Uri emits -1 and the loop moves on to the
            // next.
            try {
                val inputStream = context.contentResolver.openInputStream(input)

                inputStream?.use { stream ->
                    FileOutputStream(File(outputPath)).use { output ->
                        stream.copyTo(output)
                    }
                }

                // Use the stamp chosen for this input, or the default one
                val saveMedia = listStamp[input]
                val bitmapToUse = saveMedia?.bitmap ?: defaultStamp

                val savedPath = saveStampedMedia(context, bitmapToUse, outputPath, saveAsPhoto)

                val file = File(savedPath)
                // saveStampedMedia returns a path even after a failure in which it deletes the
                // file, so only the file's existence separates success from failure.
                if (file.exists()) {
                    successCount++
                    emit(successCount)
                } else {
                    emit(-1)
                }
            } catch (e: Exception) {
                emit(-1)
            }
            // saveStampedMedia's millisecond file names rely on this pause between items.
            delay(300)
        }
        delay(500) // small extra pause before ending
        emit(successCount) // final complete
    }.flowOn(Dispatchers.IO)

    companion object {
        // Writes the stamped version of inputPath into the Photo or Video folder, creating the
        // folder when it is absent. It returns the output path whether or not the write succeeded.
        fun saveStampedMedia(
            context: Context,
            stamp: Bitmap,
            inputPath: String,
            isPhoto : Boolean,
        ): String {
            val parent = FileUtils.getAppDir(MyApp.appContext())
            val parentDir = parent.absolutePath
            val outputDir = if (isPhoto){
                val dir = File(parentDir, "Photo")
                if (!dir.exists()) {
                    dir.mkdirs()
                }
                dir
            } else {
                val dir = File(parentDir, "Video")
                if (!dir.exists()) {
                    dir.mkdirs()
                }
                dir
            }

            // The name is 17 digits to the millisecond plus the extension, so items of one multiple
            // save, written at least 300 ms apart, never share a name.
            val timestamp = SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault()).format(System.currentTimeMillis())
            val extension: String = if (isPhoto) ".png" else ".mp4"
            val output = File(outputDir, "$timestamp$extension").absolutePath

            try {
                val overlay = StampOverlay(context, stamp)
                if (isPhoto) {
                    val original = BitmapFactory.decodeFile(inputPath)
                    val exif = ExifInterface(inputPath)
                    // BitmapFactory does not apply EXIF orientation, so it is read here. Any code
                    // other than the three rotations, mirrored ones included, maps to 0 degrees.
                    val rotation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
                    // EXIF orientation codes to degrees
                    val degrees = when (rotation) {
                        ExifInterface.ORIENTATION_ROTATE_90 -> 90
                        ExifInterface.ORIENTATION_ROTATE_180 -> 180
                        ExifInterface.ORIENTATION_ROTATE_270 -> 270
                        else -> 0
                    }
                    val matrix = Matrix()
                    if (rotation != 0) {
                        matrix.preRotate(degrees.toFloat())
                    }

                    // Apply rotation matrix to input bitmap
                    val bitmap = Bitmap.createBitmap(
                        original, 0, 0, original.width, original.height, matrix, true // filter for scaling
                    )
                    // The rotated bitmap is rendered with the stamp as an overlay, and the result
                    // is compressed to PNG at output.
                    val renderer = BitmapRenderer(bitmap)
                    renderer.overlays.addStamp(overlay)
                    val result = renderer.render()
                    FileUtils.compressBitmap(
                        bitmap = result,
                        output = File(output),
                        format = Bitmap.CompressFormat.PNG,
                    ) {
                        // result is ignored
                    }
                } else {
                    val transcoder = VideoTranscoder(inputPath)
                    transcoder.prepare()
                    val pipeline = transcoder.getRenderer()
                    // Holding the lock makes reading items.size and inserting at that index one
                    // step for any code that locks the same pipeline, so the overlay goes to the
                    // end of the list.
                    synchronized(pipeline) {
                        pipeline.insert(pipeline.items.size, overlay)
                    }
                    transcoder.transcode(output)
                }
            } catch (e: Exception) {
                // On failure any output is removed, which is how the caller's existence check ends
                // up emitting -1.
                try {
                    File(output).delete()
                } catch (e: Exception) {
                    // ignore failed cleanup
                }
            }
            return output
        }
    }
}
