/*
 * Runs MainActivity once under Robolectric against a local weather stub and writes two PNG
 * snapshots of its window: one taken a second in, with frames paused so the splash stays still,
 * and one taken after the splash has moved on and the intro image has a drawable. The stub's
 * address reaches the app only through the weather.base_url system property, so that property is
 * set before the activity is built. Each snapshot first forces a measure and layout pass on the
 * decor view, because paused frames leave the newest screen unlaid.
 */
package com.evnerio.timestamp

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.ImageView
import com.evnerio.timestamp.ui.activity.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import weatherstub.WeatherStubServer
import java.io.File
import java.time.Duration

/**
 * The start command (README): launches MainActivity as Android would, with the local weather
 * server, on a phone-sized screen, and saves what the screen shows before and after the splash's
 * 6 s (once the intro's page picture, which Glide loads off the main thread, is in) as PNGs under
 * target/.
 * Not part of the test run: `mvn test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class StartApp {

    @Test
    fun start() {
        // Port 0 is passed, so the real address is always read back from baseUrl() rather than
        // assumed.
        val server = WeatherStubServer.start(File("stubs/weatherstub/stations.csv"), 0)
        System.setProperty("weather.base_url", server.baseUrl())
        try {
            // Frames would otherwise move the clock on while the splash icon spins.
            ShadowChoreographer.setPaused(true)
            val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
            // One second runs what setup() queued on the main looper and stays well short of the
            // splash's 6 s.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            save(controller.get(), "target/start-splash.png")
            // Frames resume before the next 7 s are idled through, so the splash's animation and
            // its delayed move to the next screen both run.
            ShadowChoreographer.setPaused(false)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7))
            val end = System.currentTimeMillis() + 10_000
            // Glide delivers the picture on another thread, so the looper is idled in 50 ms steps
            // with short real sleeps until the drawable appears or ten wall-clock seconds pass;
            // the second snapshot is saved either way.
            while (controller.get().findViewById<ImageView>(R.id.ivIntroImage)?.drawable == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(20)
            }
            save(controller.get(), "target/start-next.png")
        } finally {
            server.stop()
        }
    }

    /** With frames paused no layout pass has run for the newest screen: one is run here. */
    private fun layOut(view: View) {
        // EXACTLY with the window's current size makes the pass keep the decor view at its
        // existing bounds.
        view.measure(View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(view.height, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, view.width, view.height)
    }

    private fun save(activity: MainActivity, path: String) {
        val view = activity.window.decorView
        layOut(view)
        // createBitmap rejects a zero width or height, so an unsized window still yields a 1x1
        // bitmap instead of throwing.
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // use closes the stream even if compress throws; each run overwrites the previous PNG at
        // that path.
        File(path).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("saved $path")
    }
}
