/*
 * Checks the saved-media album. Files written into the app folder with chosen ages, and with
 * durations for videos, are listed newest first in photo and video tabs. Items are picked and
 * deleted through the delete dialog, and the photo and video previews swipe, share and delete. The
 * activity is launched lazily by the first media() call, which needs it for the app folder, so all
 * files exist before album() opens the list. nav and current() read the nav host afresh on each
 * use because the top fragment changes with every step.
 */
package com.evnerio.timestamp.ui.my_album

import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.text.format.DateUtils
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.navigation.fragment.NavHostFragment
import app.databinding.FragmentMyAlbumBindingImpl
import app.databinding.FragmentPreviewPhotoBindingImpl
import app.databinding.FragmentPreviewVideoBindingImpl
import app.model.MyAlbum
import com.evnerio.timestamp.Finger
import com.evnerio.timestamp.Launch
import com.evnerio.timestamp.Launch.homeScreen
import com.evnerio.timestamp.R
import com.evnerio.timestamp.ui.activity.MainActivity
import com.evnerio.timestamp.ui.dialogs.delete.DeleteDialog
import com.evnerio.timestamp.ui.my_album.preview.photo.PreviewPhotoFragment
import com.evnerio.timestamp.ui.my_album.preview.video.PreviewVideoFragment
import com.google.android.exoplayer2.Player
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import util.FileUtils
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class MyAlbumTest {
    /**
     * JUnit makes a new instance per test, so each test gets its own activity on first access.
     */
    private val activity by lazy { Launch.home() }
    private val nav get() = (activity.supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment).navController
    /**
     * The last child of the nav host is the one on top, dialogs included, which is how
     * DeleteDialog is found.
     */
    private fun current() = (activity.supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment).childFragmentManager.fragments.last()

    /**
     * Runs before the lazy activity is created, since no test body has touched it yet.
     */
    @Before
    fun resetStatics() {
        app.utils.lastClickTime = 0 // a static of the app; the clock restarts per test
        // FileProvider keeps each authority's roots in a static; every test has new folders.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    }

    /** Writes a file under the app folder ([bytes], or an MP4's first box); videos get the duration the device would read. */
    private fun media(dir: String, name: String, age: Long, durationMs: Long = 0,
                      bytes: ByteArray = byteArrayOf(0, 0, 0, 0x18) + "ftypmp42".toByteArray()): File {
        // The folder, Photo or Video, decides which tab lists the file; parent folders are made as
        // needed.
        val f = File(FileUtils.getAppDir(activity), "$dir/$name").apply { parentFile!!.mkdirs(); writeBytes(bytes) }
        // Age counts back from now, so a file aged 60_000 is a minute older than one aged 1_000
        // and is listed after it.
        f.setLastModified(System.currentTimeMillis() - age)
        // The shadow retriever reports a duration only for paths registered here, and the tests
        // rely on it: 1500 ms is listed while 900 ms is not.
        if (durationMs > 0) ShadowMediaMetadataRetriever.addMetadata(f.absolutePath, MediaMetadataRetriever.METADATA_KEY_DURATION, durationMs.toString())
        return f
    }

    private fun album(): MyAlbumFragment {
        Finger.tap(activity.homeScreen().binding.root.findViewById<View>(R.id.ivSaved)!!)
        // Elvis binds before the comparison, so a missing adapter counts as 0 and the wait goes
        // on. This is why every test writes a photo before calling album().
        Finger.waitFor { (current() as? MyAlbumFragment)?.adapterLazy?.value?.itemCount ?: 0 > 0 }
        return current() as MyAlbumFragment
    }

    /**
     * Paths come out in the order the adapter shows them.
     */
    private fun paths(f: MyAlbumFragment) = f.adapterLazy.value.currentList.map { (it as MyAlbum).path }
    private fun binding(f: MyAlbumFragment) = f.binding as FragmentMyAlbumBindingImpl

    /** Item [i]'s picture (child 0: opens the preview) or, in selection mode, its cover (child 2: picks it). */
    private fun item(f: MyAlbumFragment, i: Int, child: Int) =
        (f.binding.photoList.findViewHolderForAdapterPosition(i)!!.itemView as ViewGroup).getChildAt(child)

    @Test
    fun listsNewestFirstInTabs() {
        val old = media("Photo", "a.png", 60_000)
        val new = media("Photo", "b.png", 1_000)
        val clip = media("Video", "c.mp4", 5_000, 1500)
        // This 900 ms clip is left out of the videos listed below.
        media("Video", "short.mp4", 1_000, 900)
        val f = album()
        assertEquals(listOf(new.absolutePath, old.absolutePath), paths(f))
        Finger.tap(f.binding.descriptionText)
        // The list changes some time after the tab tap, so the test waits for the clip to head it.
        Finger.waitFor { paths(f).firstOrNull() == clip.absolutePath }
        assertEquals(listOf(clip.absolutePath), paths(f))
        Finger.tap(f.binding.titleText)
        Finger.waitFor { paths(f).size == 2 }
        assertEquals(listOf(new.absolutePath, old.absolutePath), paths(f))
    }

    @Test
    fun deletesSelectedThroughDialog() {
        // p1 is 10 s old, p2 20 s and p3 30 s, so the list reads p1, p2, p3.
        val files = (1..3).map { media("Photo", "p$it.png", it * 10_000L) }
        val f = album()
        // moreButton puts the list into selection mode, which the wait reads from the first item's
        // enableSelect.
        Finger.tap(binding(f).moreButton)
        Finger.waitFor { (f.adapterLazy.value.currentList[0] as MyAlbum).enableSelect }
        // Picks positions 0 and 1, p1 and p2, waiting for each to reach listSelected before the
        // next tap.
        listOf(0, 1).forEach { i -> Finger.tap(item(f, i, 2)); Finger.waitFor { f.viewModel.uiState.value.listSelected.size > i } }
        // Cancelled once: nothing goes; asked again and confirmed, the two picked go.
        for (confirm in listOf(false, true)) {
            Finger.tap(binding(f).frameLayout)
            Finger.waitFor { current() is DeleteDialog }
            val dialog = current() as DeleteDialog
            // The message carries the picked count, two.
            assertEquals(true, dialog.binding.messageText.text.contains("2"))
            Finger.tap(if (confirm) dialog.binding.confirmButton else dialog.binding.cancelButton)
            // Cancel keeps all three files; confirm leaves one.
            Finger.waitFor { current() !is DeleteDialog && paths(f).size == if (confirm) 1 else 3 }
            assertEquals(if (confirm) listOf(false, false, true) else listOf(true, true, true), files.map { it.exists() })
        }
        // p3, which was never picked, is all that remains.
        assertEquals(listOf(files[2].absolutePath), paths(f))
    }

    @Test
    fun previewPhotoSwipesAndShares() {
        val newer = media("Photo", "n.png", 1_000)
        val older = media("Photo", "o.png", 50_000)
        val f = album()
        // Child 0 of position 0 opens the newest photo.
        Finger.tap(item(f, 0, 0))
        Finger.waitFor { current() is PreviewPhotoFragment }
        val p = current() as PreviewPhotoFragment
        assertEquals(newer.absolutePath, p.viewModel.previewPathFlow.value)
        // A left swipe moves to the next, older file.
        swipeLeft(p.binding.thumbnail)
        Finger.waitFor { p.viewModel.previewPathFlow.value == older.absolutePath }
        assertEquals(older.absolutePath, p.viewModel.previewPathFlow.value)
        sharesThenDeletes((p.binding as FragmentPreviewPhotoBindingImpl).shareButton, p.binding.deleteButton, older)
    }

    /** The album's Videos tab, newest first, and a tap on the first: [newest]'s preview. */
    private fun newestClip(newest: File): PreviewVideoFragment {
        val f = album()
        Finger.tap(f.binding.descriptionText)
        Finger.waitFor { paths(f).firstOrNull() == newest.absolutePath }
        Finger.tap(item(f, 0, 0))
        Finger.waitFor { current() is PreviewVideoFragment }
        return current() as PreviewVideoFragment
    }

    @Test
    fun previewVideoSwipesThroughTheVideosAndShares() {
        // album() opens on the photo tab, so one photo is written for it to find an item.
        media("Photo", "p.png", 100)
        val newer = media("Video", "n.mp4", 1_000, 1500)
        val older = media("Video", "o.mp4", 50_000, 1500)
        val p = newestClip(newer)
        assertEquals(newer.absolutePath, p.viewModel.mediaPathFlow.value)
        swipeLeft(p.binding.playerView)
        Finger.waitFor { p.viewModel.mediaPathFlow.value == older.absolutePath }
        assertEquals(older.absolutePath, p.viewModel.mediaPathFlow.value)
        // The player is handed the clip shown.
        assertEquals(Uri.parse(older.absolutePath), p.exoPlayerUtility.player!!.currentMediaItem!!.localConfiguration!!.uri)
        sharesThenDeletes((p.binding as FragmentPreviewVideoBindingImpl).shareButton, p.binding.deleteButton, older)
    }

    @Test
    fun previewVideoTimeAndBarFollowThePlayerAndItsControlStopsAndPlays() {
        media("Photo", "p.png", 100)
        // The 10_000 ms duration matches the 10 s of sound, so the bar's max and the played length
        // agree.
        val clip = media("Video", "c.mp4", 1_000, 10_000, wav(10))
        val p = newestClip(clip)
        val b = p.binding as FragmentPreviewVideoBindingImpl
        val player = p.exoPlayerUtility.player!!
        // Ready, the bar spans the clip; a tap at its middle seeks there, and the bar and the time
        // left follow the player as it plays on.
        Finger.waitFor { b.seekBar.max == 10_000 }
        assertEquals(10_000, b.seekBar.max)
        // A tap at the bar's middle seeks to about 5000 ms of the 10_000 ms clip.
        Finger.tap(b.seekBar, after = 0)
        Finger.waitFor { player.isPlaying }
        Finger.idle(400)
        val at = player.currentPosition
        // Play continues after the seek and through the 400 ms idle, hence the range up to 7000.
        assertTrue("at $at", at in 4_900..7_000)
        assertEquals(at.toFloat(), b.seekBar.progress.toFloat(), 400f)
        // The time left is (max - progress) / 1000 whole seconds; a progress of 5400 gives 4 s,
        // shown as 00:04.
        assertEquals(DateUtils.formatElapsedTime((10_000L - b.seekBar.progress) / 1000), b.tvControlTime.text)
        // The control stops what plays, and plays again what it stopped.
        Finger.tap(b.playButton)
        // The control stops the player fully, to STATE_IDLE, rather than pausing it.
        assertEquals(Player.STATE_IDLE, player.playbackState)
        assertEquals(false, p.viewModel.uiState.value.isPlaying)
        Finger.tap(b.playButton)
        Finger.waitFor { player.isPlaying }
        assertEquals(true, p.viewModel.uiState.value.isPlaying)
    }

    /** [seconds] of A-law sound in a WAV: a clip the player plays for real, as it needs no codec. */
    private fun wav(seconds: Int) = ByteBuffer.allocate(44 + 8000 * seconds).order(ByteOrder.LITTLE_ENDIAN).apply {
        // A 44-byte header is followed by 8000 bytes per second. The RIFF size counts what follows
        // its first 8 bytes, so wav(10) is 80,044 bytes with a RIFF size of 80,036.
        put("RIFF".toByteArray()); putInt(36 + 8000 * seconds); put("WAVEfmt ".toByteArray())
        // The byte rate of 8000 is 8000 samples × 1 channel × 1 byte, and the block align is 1
        // byte.
        putInt(16); putShort(6); putShort(1); putInt(8000); putInt(8000); putShort(1); putShort(8) // A-law, mono, 8 kHz, 8 bits
        // The data body stays as allocate left it, all zeros.
        put("data".toByteArray()); putInt(8000 * seconds)
    }.array()

    /** A finger's quick stroke leftwards from the view's centre. */
    private fun swipeLeft(v: View) = Finger.stroke(v, -60f to 0f, -120f to 0f, -180f to 0f)

    /**
     * The preview's share offers [file] through the chooser with its content URI; its delete asks
     * through the dialog and, confirmed, the file is gone and the album is shown again.
     */
    private fun sharesThenDeletes(share: View, delete: View, file: File) {
        Finger.tap(share)
        Finger.waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        // The started activity is the chooser; EXTRA_INTENT holds the send intent whose stream is
        // checked.
        val send = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(FileProvider.getUriForFile(activity, "com.evnerio.timestamp.provider", file),
            send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
        Finger.tap(delete)
        Finger.waitFor { current() is DeleteDialog }
        Finger.tap((current() as DeleteDialog).binding.confirmButton)
        // Waits until the file is gone and the album is back on top, so both asserts below hold.
        Finger.waitFor { !file.exists() && nav.currentDestination?.id == R.id.my_album_container }
        assertEquals(false, file.exists())
        assertEquals(R.id.my_album_container, nav.currentDestination?.id)
    }
}
