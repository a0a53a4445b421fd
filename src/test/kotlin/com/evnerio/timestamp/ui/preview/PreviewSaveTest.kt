package com.evnerio.timestamp.ui.preview

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import app.model.StampDetail
import app.model.StyleStamp
import com.evnerio.timestamp.R
import com.evnerio.timestamp.ui.activity.MainActivity
import com.evnerio.timestamp.ui.preview.single.PhotoPreviewFragment
import com.evnerio.timestamp.ui.preview.single.PreviewSingleViewModel.PreviewState
import com.evnerio.timestamp.ui.preview.single.VideoPreviewFragment
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import util.FileUtils
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PreviewSaveTest {

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!check() && System.currentTimeMillis() < end) { idle(100); Thread.sleep(20) }
    }

    /** Opens [destination] as the library's actions do, with the media path(s) and the default stamp. */
    private fun open(destination: Int, media: Any): Pair<MainActivity, Any> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(7000)
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment
        val args = bundleOf("style_stamp" to Gson().toJson(StyleStamp()), "detail_stamp" to Gson().toJson(StampDetail()), "view_location" to "")
        if (media is String) args.putString("path_media", media) else args.putStringArray("path_media", media as Array<String>)
        host.navController.navigate(destination, args)
        idle(2000)
        return activity to host.childFragmentManager.fragments.first()
    }

    private fun jpeg(dir: File, name: String): File {
        val bmp = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        return File(dir, name).apply { outputStream().use { bmp.compress(Bitmap.CompressFormat.JPEG, 95, it) } }
    }

    /** A finger drag on the stamp, as DynamicImageView reads it (raw coordinates). */
    private fun drag(v: View, dx: Float, dy: Float) {
        val t = SystemClock.uptimeMillis()
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10f + dx, 10f + dy, 0))
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10f + dx, 10f + dy, 0))
        idle(500)
    }

    private fun saved(activity: MainActivity, sub: String) = File(FileUtils.getAppDir(activity), sub).listFiles().orEmpty().sorted()

    /** True where the output differs from the blue picture: the stamp's pixels. */
    private fun stamped(bmp: Bitmap, fx: Float, fy: Float): Boolean {
        val c = bmp.getPixel((fx * (bmp.width - 1)).toInt(), (fy * (bmp.height - 1)).toInt())
        return Color.red(c) > 60 || Color.green(c) > 60
    }

    /** Which corner holds the stamp: the stamp view's centre within the captured frame, as fractions. */
    private fun centre(stamp: View, frame: View) =
        ((stamp.x + stamp.width / 2f) / frame.width) to ((stamp.y + stamp.height / 2f) / frame.height)

    @Test
    fun singleVideoRunsToTheCodec() {
        val input = File(System.getProperty("java.io.tmpdir"), "in${System.nanoTime()}.mp4").apply { writeBytes(ByteArray(64)) }
        val (activity, f) = open(R.id.preview_layout, input.absolutePath)
        val fragment = f as VideoPreviewFragment
        fragment.viewModel.send(PreviewState.Loading)
        waitFor { fragment.viewModel.saveProgress.value == 1 }
        assertEquals(1, fragment.viewModel.saveProgress.value)
        assertTrue(File(FileUtils.getAppDir(activity), "Video").isDirectory)
        assertTrue(saved(activity, "Video").isEmpty())
    }
}
