/*
 * Routes camera events for the home fragment. Errors appear as a short toast. A saved picture path
 * is sent to the view model as a preview result flagged true, and a recorded video path is sent
 * flagged false. When the camera opens, a preview frame rate is chosen from the reported range,
 * and only then is the stamp view initialised.
 */
package app.home2

import android.os.Build
import android.widget.Toast
import app.util.ToastUtils
import util.FileNameGenerator
import util.FileUtils.isSdkAtLeast
import com.otaliastudios.cameraview.CameraException
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraOptions
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.VideoResult
import com.evnerio.timestamp.ui.home.HomeFragment
import java.io.File
import kotlin.math.roundToInt

class HomeCameraCallback(
    private val homeFragment: HomeFragment
) : CameraListener() {

    override fun onCameraError(exception: CameraException) {
        // If the fragment has no context, for example because it is detached, the error is dropped
        // silently.
        homeFragment.context?.let { context ->
            val message = exception.toString()
            // reuse the current toast unless a new one is needed
            if (isSdkAtLeast(Build.VERSION_CODES.R)) {
                ToastUtils.toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
            } else {
                val current = ToastUtils.toast
                // A new toast is made when none exists or the stored one has no view. Otherwise
                // the stored toast's text is replaced, so repeated errors reuse one toast.
                if (current == null || current.view == null) {
                    ToastUtils.toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
                } else {
                    current.setText(message)
                }
            }
            ToastUtils.toast?.show()
        }
    }

    override fun onPictureTaken(result: PictureResult) {
        val context = homeFragment.requireContext()
        // The picture is written to a freshly generated file path. A null file in the callback
        // means nothing was saved, and then no preview result is posted.
        result.toFile(File(FileNameGenerator.generateFilePath(context, true))) { file ->
            file?.let { cacheFile ->
                val path = cacheFile.absolutePath
                homeFragment.viewModel.onPreviewResult(path, true)
            }
        }
    }

    override fun onVideoTaken(result: VideoResult) {
        val videoFile = result.file
        // A video is passed on only if its file actually exists on disk.
        if (videoFile.exists()) {
            homeFragment.viewModel.onPreviewResult(videoFile.absolutePath, false)
        }
    }

    override fun onCameraOpened(options: CameraOptions) {
        var minFps = options.previewFrameRateMinValue
        val maxFps = options.previewFrameRateMaxValue
        val range = maxFps - minFps
        // With min 15 and max 30, the range is 15. The else branch adds 5 three times, giving 30,
        // so it lands on the maximum. With 30 and 30.001, the range is below 0.005, so the result
        // is 30.
        val fps = if (minFps == 0f && maxFps == 0f) {
            // default when the camera reports no range
            22
        } else if (range < 0.005f) {
            minFps.roundToInt()
        } else {
            repeat(3) { minFps += range / 3 }
            minFps.roundToInt()
        }
        homeFragment.binding.cameraView.setPreviewFrameRate(fps.toFloat())
        homeFragment.viewModel.initStampView()
    }
}
