/*
 * Checks the stamp previews and their saving. Single and multiple previews are opened either
 * straight through the navigation controller, with JSON stamp arguments, or from home through the
 * library. Files saved in the app's Photo and Video folders are then decoded and measured. Native
 * graphics mode makes drawToBitmap, JPEG encoding and decoding yield real pixels, so the stamp's
 * place on screen can be compared with where it lands in the saved PNG. Test photos are plain
 * blue, so box and stampPixels treat any pixel with red or green above 60 as the stamp's.
 */
package com.evnerio.timestamp.ui.preview

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import app.model.StampDetail
import app.model.StyleStamp
import app.databinding.FragmentPreviewPhotosBindingImpl
import app.databinding.FragmentPreviewVideosBindingImpl
import app.databinding.FragmentPreviewSingleVideoBindingImpl
import app.databinding.FragmentPreviewSinglePhotoBindingImpl
import androidx.core.view.drawToBitmap
import android.graphics.Rect
import com.evnerio.timestamp.Finger
import com.evnerio.timestamp.R
import com.evnerio.timestamp.ui.activity.MainActivity
import com.evnerio.timestamp.ui.library.bar
import com.evnerio.timestamp.ui.library.openLibrary
import com.evnerio.timestamp.ui.library.pick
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import util.FileUtils
import java.io.File
import kotlin.math.roundToLong

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class PreviewSaveTest {

    // The debounce's last-click time is a static that outlives each test's clock.
    @org.junit.Before fun resetDebounce() { app.utils.lastClickTime = 0L }

    /**
     * Unlike LibraryTest, idle here takes milliseconds.
     */
    private fun idle(ms: Long) = Finger.idle(ms)

    /** Opens [destination] as the library's actions do, with the media path(s) and the default stamp. */
    private fun open(destination: Int, media: Any): Pair<MainActivity, Any> {
        // Each call builds and sets up its own activity directly, without going home first.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The activity idles 7 s before navigate is called, so navigation starts from whatever it
        // shows by then.
        idle(7000)
        val host = host(activity)
        // The default StyleStamp and StampDetail are serialised with Gson, and view_location is
        // empty.
        val args = bundleOf("style_stamp" to Gson().toJson(StyleStamp()), "detail_stamp" to Gson().toJson(StampDetail()), "view_location" to "")
        // A String opens a single preview and an array opens a multiple one; any other type fails
        // the cast with ClassCastException.
        if (media is String) args.putString("path_media", media) else args.putStringArray("path_media", media as Array<String>)
        host.navController.navigate(destination, args)
        idle(2000)
        // After 2000 ms the nav host's first child is returned as the opened preview.
        return activity to host.childFragmentManager.fragments.first()
    }

    private fun host(activity: MainActivity) = activity.supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment

    /** Opens the single photo preview on a blue JPEG the test makes, the photo shown. */
    private fun openPhoto(): Pair<MainActivity, PhotoPreviewFragment> {
        // nanoTime in the name gives each test its own input in the shared temp folder.
        val input = jpeg(File(System.getProperty("java.io.tmpdir")), "in${System.nanoTime()}.jpg")
        val (activity, f) = open(R.id.stamp_preview, input.absolutePath)
        // The stamp frame takes the photo's size once the photo is loaded (off the main thread).
        Finger.waitFor { (f as PhotoPreviewFragment).binding.contentStamp.stampView.width > 0 }
        return activity to f as PhotoPreviewFragment
    }

    /**
     * At 400 × 300 the input lets the saved size be checked exactly.
     */
    private fun jpeg(dir: File, name: String) = File(dir, name).apply { writeBytes(jpegBytes(400 to 300)) }

    /** A blue JPEG of that width and height. */
    private fun jpegBytes(size: Pair<Int, Int>) = java.io.ByteArrayOutputStream().also {
        Bitmap.createBitmap(size.first, size.second, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
            .compress(Bitmap.CompressFormat.JPEG, 95, it)
    }.toByteArray()

    /** A finger drag on the stamp: it goes as far as [dx], [dy] takes it inside its frame. */
    private fun drag(v: View, dx: Float, dy: Float) = Finger.stroke(v, dx / 2 to dy / 2, dx to dy)

    /**
     * Files are sorted by path, and a missing folder gives an empty list because listFiles returns
     * null for it.
     */
    private fun saved(activity: MainActivity, sub: String) = File(FileUtils.getAppDir(activity), sub).listFiles().orEmpty().sorted()

    /** How many pixels of columns [from, to) (fractions of the width) differ from the blue picture: the stamp's. */
    private fun stampPixels(bmp: Bitmap, from: Float, to: Float): Int =
        ((from * bmp.width).toInt() until (to * bmp.width).toInt()).sumOf { x ->
            (0 until bmp.height).count { y -> bmp.getPixel(x, y).let { Color.red(it) > 60 || Color.green(it) > 60 } }
        }

    @Test
    fun singleVideoRunsToTheCodec() {
        // 64 zero bytes hold no video that can be decoded.
        val input = File(System.getProperty("java.io.tmpdir"), "in${System.nanoTime()}.mp4").apply { writeBytes(ByteArray(64)) }
        val (activity, f) = open(R.id.preview_layout, input.absolutePath)
        val fragment = f as VideoPreviewFragment
        Finger.tap((fragment.binding as FragmentPreviewSingleVideoBindingImpl).alphaTitleText)
        // saveProgress reaches 1 even though nothing gets written: the folder is created and stays
        // empty.
        Finger.waitFor { fragment.viewModel.saveProgress.value == 1 }
        assertEquals(1, fragment.viewModel.saveProgress.value)
        assertTrue(File(FileUtils.getAppDir(activity), "Video").isDirectory)
        assertTrue(saved(activity, "Video").isEmpty())
    }

    @Test
    fun singlePhotoIsSavedAsPngWithTheStampWhereItWasPlaced() {
        val (activity, fragment) = openPhoto()
        val b = fragment.binding as FragmentPreviewSinglePhotoBindingImpl
        // A style picked from the list ("no stamp" first, then the styles).
        val list = b.recyclerView
        // More than three items means position 3 exists: no stamp at 0, then the styles.
        Finger.waitFor { (list.adapter?.itemCount ?: 0) > 3 }
        Finger.tap(list.findViewHolderForAdapterPosition(3)!!.itemView, after = 1000)
        assertEquals(3, fragment.viewModel.style.value.id)
        // The stamp starts at the bottom start of the photo and is dragged as far right and down as it goes.
        drag(b.contentStamp.stampView, 1000f, 1000f)
        // The frame is captured after the drag and before saving, as it was seen.
        val shown = b.contentStamp.flCamera.drawToBitmap()
        Finger.tap(b.saveText)
        Finger.waitFor { fragment.viewModel.saveProgress.value == 1 }
        val out = BitmapFactory.decodeFile(saved(activity, "Photo").single().path)
        // The PNG keeps the input's 400 × 300.
        assertEquals(400 to 300, out.width to out.height)
        // The drag took the stamp right, so columns 200 to 399 hold stamp pixels and columns 0 to
        // 199 none.
        assertTrue(stampPixels(out, 0.5f, 1f) > 0)
        assertEquals(0, stampPixels(out, 0f, 0.5f))
        // The stamp frame is the photo as shown, and the stamp comes out in the photo where and as
        // large as it was seen on it, unstretched.
        val scale = out.width / shown.width.toFloat()
        // Equal scales on both axes mean the frame was not stretched: a frame 800 px wide gives
        // 0.5, and its height must then be 600.
        assertEquals(scale, out.height / shown.height.toFloat(), 0.01f)
        // On screen the stamp is found by opacity, and in the saved file by colour against the
        // blue.
        val seen = box(shown) { Color.alpha(it) > 128 }
        val kept = box(out) { Color.red(it) > 60 || Color.green(it) > 60 }
        // Each on-screen edge, scaled to output pixels, must match the saved stamp's edge within 3
        // px.
        assertEquals(listOf(seen.left, seen.top, seen.right, seen.bottom).map { it * scale },
            listOf(kept.left, kept.top, kept.right, kept.bottom).map { it.toFloat() }, 3f)
        // Then the saved photos are shown.
        Finger.waitFor { host(activity).navController.currentDestination?.id == R.id.my_album_container }
        assertEquals(R.id.my_album_container, host(activity).navController.currentDestination?.id)
    }

    /** The bounds of the pixels of [bmp] that [stamp] tells apart. */
    private fun box(bmp: Bitmap, stamp: (Int) -> Boolean): Rect {
        // The rect starts inverted, left at width, top at height, right and bottom at 0, so it
        // stays inverted when no pixel matches.
        val r = Rect(bmp.width, bmp.height, 0, 0)
        for (x in 0 until bmp.width) for (y in 0 until bmp.height) if (stamp(bmp.getPixel(x, y))) r.union(x, y)
        return r
    }

    /**
     * Compares the lists pair by pair within delta; zip stops at the shorter list, and the message
     * shows both lists.
     */
    private fun assertEquals(expected: List<Float>, actual: List<Float>, delta: Float) =
        expected.zip(actual).forEach { (e, a) -> assertEquals("$expected vs $actual", e, a, delta) }

    @Test
    fun backFromAnEditedPreviewAsksThroughTheDiscardDialog() {
        val (activity, fragment) = openPhoto()
        val nav = host(activity).navController
        // previewImage2 is the control these tests use for back.
        val back = (fragment.binding as FragmentPreviewSinglePhotoBindingImpl).previewImage2
        // A drag of 50 px right and 50 px up counts as an edit.
        drag(fragment.binding.contentStamp.stampView, 50f, -50f)
        Finger.tap(back, after = 1000)
        assertEquals(R.id.discardDialog, nav.currentDestination?.id)
        val dialog = host(activity)
            .childFragmentManager.fragments.last() as com.evnerio.timestamp.ui.dialogs.discard.DiscardDialog
        // Cancel stays on the preview; asked again, Exit leaves it.
        Finger.tap(dialog.binding.actionText, after = 1000)
        // actionText cancels, leaving the preview in place.
        assertEquals(R.id.stamp_preview, nav.currentDestination?.id)
        Finger.tap(back, after = 1000)
        val again = host(activity)
            .childFragmentManager.fragments.last() as com.evnerio.timestamp.ui.dialogs.discard.DiscardDialog
        // closeText exits past the preview.
        Finger.tap(again.binding.closeText, after = 1000)
        assertTrue(nav.currentDestination?.id != R.id.stamp_preview && nav.currentDestination?.id != R.id.discardDialog)
    }

    @Test
    fun multiplePhotosKeepEachOnesSizeAndStampAndSaveThemAll() {
        // Three photos of three shapes in the device, picked in the library from home; Next.
        val shapes = listOf(640 to 480, 480 to 640, 360 to 540)
        // Ids 1 to 3 get the three shapes, and id 4, which openLibrary also registers, gets 8 × 8.
        val (activity, library) = openLibrary { id -> jpegBytes(shapes.getOrElse(id - 1) { 8 to 8 }) }
        pick(library, 1, 2, 3)
        Finger.tap(bar(library).actionView, after = 1000)
        val fragment = host(activity).childFragmentManager.fragments.first() as com.evnerio.timestamp.ui.preview.multiples.PhotosPreviewFragment
        val b = fragment.binding as FragmentPreviewPhotosBindingImpl
        val frame = fragment.binding.contentStamp.flCamera
        /** The photo shown (its size on screen) and where its stamp lies, as fractions of the frame on it. */
        fun shown(): Pair<Pair<Int, Int>, List<Float>> {
            // Waits for the photo's drawable, then another 500 ms, before measuring the frame.
            Finger.waitFor { b.icon.drawable != null }
            idle(500)
            val place = box(frame.drawToBitmap()) { Color.alpha(it) > 128 }
            // The stamp's edges are taken as fractions of the frame, so photos of different sizes
            // compare directly.
            return (b.icon.width to b.icon.height) to listOf(place.left / frame.width.toFloat(), place.top / frame.height.toFloat(),
                place.right / frame.width.toFloat(), place.bottom / frame.height.toFloat())
        }
        val step = { arrow: View -> Finger.tap(arrow, after = 1000) }
        // Each photo gets the stamp in a corner of its own.
        val seen = listOf(-1000f to -1000f, 1000f to 1000f, 1000f to -1000f).mapIndexed { i, (dx, dy) ->
            if (i > 0) step(b.saveImage)
            // The first shown() only waits for the photo; its result is dropped, and the drag
            // follows.
            shown().also { drag(fragment.binding.contentStamp.stampView, dx, dy) }
            // What seen keeps is measured after the drag: photo 0 has its stamp top-left, 1
            // bottom-right and 2 top-right.
            shown()
        }
        // Back to the first and on to the last, twice: each photo keeps its size and its stamp's place.
        repeat(2) {
            // From index 2 the steps go to 1, 0, 1 and 2. deleteImage steps back when the target
            // is below currentIndex, and saveImage steps forward otherwise.
            for (i in listOf(1, 0, 1, 2)) {
                step(if (i < fragment.viewModel.currentIndex.value) b.deleteImage else b.saveImage)
                assertEquals(i, fragment.viewModel.currentIndex.value)
                val now = shown()
                // The icon's size must match what was first seen, so each photo keeps its own
                // shape.
                assertEquals(seen[i].first, now.first)
                assertEquals(seen[i].second, now.second, 0.01f)
            }
        }
        // Save all: each photo whole, its stamp where and as large as it was seen on it.
        Finger.tap(b.pageCountText)
        // Saving is done when all three are processed and processing has cleared.
        Finger.waitFor { fragment.viewModel.processedCount.value == 3 && !fragment.viewModel.processing.value }
        val out = saved(activity, "Photo").map { BitmapFactory.decodeFile(it.path) }
        // Sizes are compared as sets because the saved file order need not follow the pick order.
        assertEquals(shapes.toSet(), out.map { it.width to it.height }.toSet())
        for (png in out) {
            val kept = box(png) { Color.red(it) > 60 || Color.green(it) > 60 }
            // Each PNG finds its seen stamp place through its size, which is unique among the
            // three shapes.
            assertEquals(seen[shapes.indexOf(png.width to png.height)].second, listOf(kept.left / png.width.toFloat(),
                kept.top / png.height.toFloat(), kept.right / png.width.toFloat(), kept.bottom / png.height.toFloat()), 0.01f)
        }
    }

    @Test
    fun multipleVideosRunToTheCodecAndReportTheFailure() {
        val tmp = File(System.getProperty("java.io.tmpdir"))
        val uris = (1..2).map { android.net.Uri.fromFile(File(tmp, "v$it${System.nanoTime()}.mp4").apply { writeBytes(ByteArray(64)) }).toString() }
        val (activity, f) = open(R.id.container_add, uris.toTypedArray())
        val fragment = f as com.evnerio.timestamp.ui.preview.multiples.VideosPreviewFragment
        // mboundView3 is the save control tapped here.
        Finger.tap((fragment.binding as FragmentPreviewVideosBindingImpl).mboundView3)
        Finger.waitFor { org.robolectric.shadows.ShadowToast.showedToast(activity.getString(R.string.save_to_gallery_failed)) }
        // The made-up clips are no video the codec can read: nothing is kept, and the user is told.
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast(activity.getString(R.string.save_to_gallery_failed)))
        // The failure leaves the Video folder empty.
        assertTrue(saved(activity, "Video").isEmpty())
    }

    @Test
    fun aTapOnTheStampOpensTheEditorWhoseSaveUpdatesTheStamp() {
        val (activity, fragment) = openPhoto()
        val nav = host(activity).navController
        // A tap on the stamp opens the editor destination.
        Finger.tap(fragment.binding.contentStamp.stampView, after = 1000)
        assertEquals(R.id.stampContainer, nav.currentDestination?.id)
        val editor = host(activity)
            .childFragmentManager.primaryNavigationFragment as com.evnerio.timestamp.ui.stamp.StampFragment
        Finger.tap(editor.requireView().findViewById<View>(R.id.option_note)!!)
        // After option_note has flipped the note, descText saves and returns to the preview.
        Finger.tap((editor.binding as app.databinding.FragmentEditStampBindingImpl).descText, after = 1000)
        assertEquals(R.id.stamp_preview, nav.currentDestination?.id)
        // The detail reaches the preview later, so the test waits for the note flag to differ from
        // its default.
        Finger.waitFor { fragment.viewModel.detail.value.enableNote != StampDetail().enableNote }
        assertEquals(!StampDetail().enableNote, fragment.viewModel.detail.value.enableNote)
    }

    @Test
    fun singleVideoPlaysRestartsSeeksAndPausesOnBack() {
        val input = File(System.getProperty("java.io.tmpdir"), "in${System.nanoTime()}.mp4").apply { writeBytes(ByteArray(64)) }
        val (_, f) = open(R.id.preview_layout, input.absolutePath)
        val fragment = f as VideoPreviewFragment
        val player = fragment.exoPlayerUtility.player!!
        // The player gets the path parsed as a uri.
        assertEquals(android.net.Uri.parse(input.absolutePath), player.currentMediaItem!!.localConfiguration!!.uri)
        assertTrue(player.playWhenReady)
        // The seek bar moves the player to the position dragged to.
        val bar = fragment.binding.seekBar.apply { max = 10_000 }
        // The finger lands in the bar's middle: the progress there (the bar's max follows the clip
        // once the player reports, so it is worked out from the bar's geometry).
        val track = bar.width - bar.paddingLeft - bar.paddingRight
        // With a bar 400 px wide and 16 px of padding on each side, the track is 368 px. The
        // centre at 200 lies 184 px in, and 184 / 368 × 10_000 gives 5000.
        val dragged = ((Math.round(bar.width / 2f) - bar.paddingLeft) / track.toFloat() * bar.max).roundToLong()
        Finger.tap(bar, after = 200)
        assertTrue(dragged > 0)
        assertEquals(dragged, player.currentPosition)
        // Restart plays from the start; back pauses before leaving.
        Finger.tap((fragment.binding as FragmentPreviewSingleVideoBindingImpl).playButtonImage, after = 200)
        // Restart rewinds to 0 and keeps playWhenReady set.
        assertEquals(0L, player.currentPosition)
        assertTrue(player.playWhenReady)
        // onBackPressed is called on the fragment directly, then 200 ms pass before the pause is
        // checked.
        fragment.onBackPressed(); idle(200)
        assertEquals(false, player.playWhenReady)
    }
}
