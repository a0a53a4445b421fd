package com.evnerio.timestamp.ui.my_album

import android.media.MediaMetadataRetriever
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import app.model.Album
import com.evnerio.timestamp.R
import com.evnerio.timestamp.ui.activity.MainActivity
import com.evnerio.timestamp.ui.my_album.preview.photo.PreviewPhotoFragment
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import util.FileUtils
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MyAlbumTest {
    private val activity by lazy { Robolectric.buildActivity(MainActivity::class.java).setup().get() }
    private val nav get() = (activity.supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment).navController
    private fun current() = (activity.supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment).childFragmentManager.fragments.last()

    @Before
    fun resetStatics() {
        app.utils.lastClickTime = 0 // a static of the app; the clock restarts per test
        // FileProvider keeps each authority's roots in a static; every test has new folders.
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    }

    /** Taps [v] once the app's 350 ms click debounce has passed. */
    private fun click(v: android.view.View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        if (v.hasOnClickListeners()) v.performClick() else fling(v, 5f, 5f) // the Alpha widgets answer touches only
    }

    private fun idle(until: () -> Boolean = { false }) {
        val end = System.currentTimeMillis() + 5000
        do { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) } while (!until() && System.currentTimeMillis() < end)
    }

    /** Writes a file under the app folder; videos get the duration the device would read. */
    private fun media(dir: String, name: String, age: Long, durationMs: Long = 0): File {
        val f = File(FileUtils.getAppDir(activity), "$dir/$name").apply { parentFile!!.mkdirs(); writeBytes(byteArrayOf(0, 0, 0, 0x18) + "ftypmp42".toByteArray()) }
        f.setLastModified(System.currentTimeMillis() - age)
        if (durationMs > 0) ShadowMediaMetadataRetriever.addMetadata(f.absolutePath, MediaMetadataRetriever.METADATA_KEY_DURATION, durationMs.toString())
        return f
    }

    private fun album(): MyAlbumFragment {
        nav.navigate(R.id.my_album_container)
        idle { (current() as? MyAlbumFragment)?.adapterLazy?.value?.itemCount ?: 0 > 0 }
        return current() as MyAlbumFragment
    }

    private fun paths(f: MyAlbumFragment) = f.adapterLazy.value.currentList.map { (it as Album).path }

    @Test
    fun listsNewestFirstInTabs() {
        val old = media("Photo", "a.png", 60_000)
        val new = media("Photo", "b.png", 1_000)
        val clip = media("Video", "c.mp4", 5_000, 1500)
        media("Video", "short.mp4", 1_000, 900)
        val f = album()
        assertEquals(listOf(new.absolutePath, old.absolutePath), paths(f))
        click(f.binding.descriptionText)
        idle { paths(f).firstOrNull() == clip.absolutePath }
        assertEquals(listOf(clip.absolutePath), paths(f))
    }

    private fun holder(f: MyAlbumFragment, i: Int) = f.binding.photoList.findViewHolderForAdapterPosition(i)!!.itemView

    @Test
    fun deletesSelectedThroughDialog() {
        val files = (1..3).map { media("Photo", "p$it.png", it * 10_000L) }
        val f = album()
        click((f.binding as app.databinding.MyAlbumBinding).moreButton)
        idle { (f.adapterLazy.value.currentList[0] as Album).enableSelect }
        listOf(0, 1).forEach { i -> click((holder(f, i) as android.view.ViewGroup).getChildAt(2)); idle { f.viewModel.uiState.value.listSelected.size > i } }
        click((f.binding as app.databinding.MyAlbumBinding).frameLayout)
        idle { current() is com.evnerio.timestamp.ui.dialogs.delete.DeleteDialog }
        val dialog = current() as com.evnerio.timestamp.ui.dialogs.delete.DeleteDialog
        assertEquals(true, dialog.binding.messageText.text.contains("2"))
        click(dialog.binding.confirmButton)
        idle { paths(f).size == 1 }
        assertEquals(listOf(false, false, true), files.map { it.exists() })
        assertEquals(listOf(files[2].absolutePath), paths(f))
    }

    @Test
    fun previewPhotoSwipesAndShares() {
        val newer = media("Photo", "n.png", 1_000)
        val older = media("Photo", "o.png", 50_000)
        val f = album()
        click((holder(f, 0) as android.view.ViewGroup).getChildAt(0))
        idle { current() is PreviewPhotoFragment }
        val p = current() as PreviewPhotoFragment
        assertEquals(newer.absolutePath, p.viewModel.previewPathFlow.value)
        fling(p.binding.thumbnail, 600f, 100f)
        idle { p.viewModel.previewPathFlow.value == older.absolutePath }
        assertEquals(older.absolutePath, p.viewModel.previewPathFlow.value)
        sharesThenDeletes((p.binding as app.databinding.PreviewPhotoBindingImpl).lastImage, p.binding.secondImage, older)
    }

    @Test
    fun previewVideoSwipesThroughTheVideosAndShares() {
        media("Photo", "p.png", 100)
        val newer = media("Video", "n.mp4", 1_000, 1500)
        val older = media("Video", "o.mp4", 50_000, 1500)
        val f = album()
        click(f.binding.descriptionText)
        idle { paths(f).firstOrNull() == newer.absolutePath }
        click((holder(f, 0) as android.view.ViewGroup).getChildAt(0))
        idle { current() is com.evnerio.timestamp.ui.my_album.preview.video.PreviewVideoFragment }
        val p = current() as com.evnerio.timestamp.ui.my_album.preview.video.PreviewVideoFragment
        assertEquals(newer.absolutePath, p.viewModel.mediaPathFlow.value)
        fling(p.binding.playerView, 600f, 100f)
        idle { p.viewModel.mediaPathFlow.value == older.absolutePath }
        assertEquals(older.absolutePath, p.viewModel.mediaPathFlow.value)
        // The player is handed the clip shown.
        assertEquals(android.net.Uri.parse(older.absolutePath), p.exoPlayerUtility.player!!.currentMediaItem!!.localConfiguration!!.uri)
        sharesThenDeletes((p.binding as app.databinding.PreviewVideoBindingImpl).ivThumbnail, p.binding.rippleImageTwo, older)
    }

    /**
     * The preview's share offers [file] through the chooser with its content URI; its delete asks
     * through the dialog and, confirmed, the file is gone and the album is shown again.
     */
    private fun sharesThenDeletes(share: android.view.View, delete: android.view.View, file: File) {
        click(share)
        idle { shadowOf(activity).peekNextStartedActivity() != null }
        val send = shadowOf(activity).nextStartedActivity.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!
        assertEquals(androidx.core.content.FileProvider.getUriForFile(activity, "com.evnerio.timestamp.provider", file),
            send.getParcelableExtra<android.net.Uri>(android.content.Intent.EXTRA_STREAM))
        click(delete)
        idle { current() is com.evnerio.timestamp.ui.dialogs.delete.DeleteDialog }
        click((current() as com.evnerio.timestamp.ui.dialogs.delete.DeleteDialog).binding.confirmButton)
        idle { !file.exists() && nav.currentDestination?.id == R.id.my_album_container }
        assertEquals(false, file.exists())
        assertEquals(R.id.my_album_container, nav.currentDestination?.id)
    }

    private fun fling(v: android.view.View, fromX: Float, toX: Float) {
        val t = android.os.SystemClock.uptimeMillis()
        val steps = 5
        for (i in 0..steps) {
            val action = when (i) { 0 -> android.view.MotionEvent.ACTION_DOWN; steps -> android.view.MotionEvent.ACTION_UP; else -> android.view.MotionEvent.ACTION_MOVE }
            v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, action, fromX + (toX - fromX) * i / steps, 300f, 0))
        }
    }
}
