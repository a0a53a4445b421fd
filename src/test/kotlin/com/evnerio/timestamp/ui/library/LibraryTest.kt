/*
 * Drives the photo and video library under Robolectric against a content provider registered under
 * MediaStore's authority. Each test sets the provider's companion flags to change the rows it
 * returns and how each photo's stream behaves. openLibrary resets those flags, installs the
 * provider and one stream per photo uri, then opens the library from the home screen. page, bar,
 * cell and pick reach into the photo page's binding and grid so the tests tap real cells. The
 * tests then read the view model's buckets, items and selection, and the navigation controller's
 * destination, to check what each tap did.
 */
package com.evnerio.timestamp.ui.library

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.data.DataResult
import app.databinding.FragmentLibraryBindingImpl
import app.databinding.FragmentLibraryVideoBindingImpl
import app.databinding.FragmentLibraryPhotoBindingImpl
import app.databinding.FragmentPreviewPhotoLibraryBindingImpl
import app.databinding.ItemLibraryBindingImpl
import app.library.PhotoLibraryFragment
import app.library.VideoLibraryFragment
import app.model.LibraryBucket
import com.evnerio.timestamp.Finger
import com.evnerio.timestamp.Launch
import com.evnerio.timestamp.Launch.homeScreen
import com.evnerio.timestamp.R
import com.evnerio.timestamp.ui.activity.MainActivity
import com.evnerio.timestamp.ui.library.preview.PreviewPhotoLibraryFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayInputStream
import java.io.File

/** MediaStore's rows as the device would answer: three JPEGs in two buckets (and [extra] more), two MP4 clips. */
class FakeMediaStore : ContentProvider() {
    override fun onCreate() = true
    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
        if (uri.path!!.contains("video")) MatrixCursor(arrayOf(MediaStore.Video.Media._ID, MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Video.Media.DURATION, MediaStore.Video.Media.DATE_ADDED)).apply {
            // Clip 12 lasts 2000 ms and clip 11 lasts 800 ms, so the two sit on either side of the
            // duration cut that the first test checks.
            addRow(arrayOf<Any>(12L, "Clips", 2_000L, 50L)); addRow(arrayOf<Any>(11L, "Camera", 800L, 40L))
        } else MatrixCursor(arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED)).apply {
            // Any path that names neither video nor images gets the image columns and no rows.
            if (uri.path!!.contains("images")) {
                // Rows come newest first. Ids 4 + extra down to 5 are dated 40 + id, so with extra
                // = 3 the rows 7, 6, 5 are dated 47, 46, 45, ahead of the fixed rows. With extra =
                // 0 the range 4 downTo 5 is empty.
                for (id in 4L + extra downTo 5L) addRow(arrayOf<Any>(id, "Camera", 40L + id))
                // Id 4 is dated 40, which falls between id 5 and id 3, so turning added on keeps
                // the rows in descending date order.
                if (added) addRow(arrayOf<Any>(4L, "Camera", 40L))
                addRow(arrayOf<Any>(3L, "Camera", 30L)); addRow(arrayOf<Any>(2L, "Other", 20L)); addRow(arrayOf<Any>(1L, "Camera", 10L))
            }
        }
    /**
     * Every uri reports the JPEG type, videos included.
     */
    override fun getType(uri: Uri) = "image/jpeg"
    override fun insert(uri: Uri, v: ContentValues?) = null
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    /**
     * These are plain statics shared by the provider, the stream suppliers and the tests, and they
     * outlive a test. That is why openLibrary sets every one of them before installing the
     * provider.
     */
    companion object { var unreadable = false; var broken = false; var readOnMain = false; var added = false; var extra = 0 }
}

/**
 * Home's Library button with the media above in the device, each photo's bytes given by [photo]
 * (by its id); the activity and the library.
 */
internal fun openLibrary(extra: Int = 0, photo: (Int) -> ByteArray = { byteArrayOf(1, 2, 3) }): Pair<MainActivity, LibraryFragment> {
    // A test that left unreadable or broken on would make the next test's library fail its copies,
    // so every flag is set back here first.
    FakeMediaStore.unreadable = false
    FakeMediaStore.broken = false
    FakeMediaStore.readOnMain = false
    FakeMediaStore.added = false
    FakeMediaStore.extra = extra
    Robolectric.setupContentProvider(FakeMediaStore::class.java, MediaStore.AUTHORITY)
    val app = RuntimeEnvironment.getApplication()
    // Streams are registered for ids 1 through 4 + extra, so id 4 has one even though its row
    // appears only when added is set. photo(i) is called once per id, so every open of a uri
    // yields the same bytes.
    for (i in 1..4 + extra) photo(i).let { bytes ->
        shadowOf(app.contentResolver).registerInputStreamSupplier(uri(i)) {
            // The supplier runs at each open. unreadable therefore fails the open itself with
            // FileNotFoundException, while broken lets the open succeed and fails the read.
            if (FakeMediaStore.unreadable) throw java.io.FileNotFoundException() else object : ByteArrayInputStream(bytes) {
                override fun read(b: ByteArray, off: Int, len: Int): Int {
                    // Records any read made on the main looper, which the preview test asserts did
                    // not happen during the copy.
                    if (Looper.myLooper() == Looper.getMainLooper()) FakeMediaStore.readOnMain = true
                    if (FakeMediaStore.broken) throw java.io.IOException("read failed")
                    return super.read(b, off, len)
                }
            }
        }
    }
    val activity = Launch.home()
    // The button with id btnGuide is the one these tests use to open the library from home.
    Finger.tap(activity.homeScreen().binding.root.findViewById<View>(R.id.btnGuide)!!, after = 1000)
    // The library must be the nav host's first child fragment when this returns.
    return activity to host(activity).childFragmentManager.fragments.first() as LibraryFragment
}

private fun host(a: MainActivity) = a.supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment

private fun uri(i: Int) = Uri.parse("content://media/external/images/media/$i")

/**
 * first throws NoSuchElementException if the pager has not yet created the photo page.
 */
private fun page(f: LibraryFragment) = f.childFragmentManager.fragments.first { it is PhotoLibraryFragment } as PhotoLibraryFragment
internal fun bar(f: LibraryFragment) = page(f).binding as FragmentLibraryPhotoBindingImpl

/** The grid cell at [position]: its thumbnail, which a tap picks. */
private fun cell(grid: RecyclerView, position: Int): ImageView =
    DataBindingUtil.getBinding<ItemLibraryBindingImpl>(grid.findViewHolderForAdapterPosition(position)!!.itemView)!!.rippleImage

/** Taps the grid cells of the photos with these ids (newest first, as the grid shows them). */
internal fun pick(f: LibraryFragment, vararg ids: Long) {
    // photoItems is read once, before any tap, and each id's grid position is its index in that
    // list. An id missing from the list gives index -1.
    val items = f.viewModel.photoItems.value!!
    for (id in ids) Finger.tap(cell(page(f).binding.leftList, items.indexOfFirst { it.id == id }))
}

/**
 * Every test starts from openLibrary, so the provider's flags and rows are fresh. The tests assert
 * on the view model and the navigation state as well as on views.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class LibraryTest {

    // The debounce's last-click time is a static that outlives each test's clock.
    @org.junit.Before fun resetDebounce() { app.utils.lastClickTime = 0L }

    /**
     * idle takes seconds and passes milliseconds: idle() waits 1000 ms and idle(2) waits 2000 ms.
     */
    private fun idle(s: Long = 1) = Finger.idle(s * 1000)
    private fun nav(a: MainActivity) = host(a).navController

    /**
     * The cast holds only once the buckets are a Success; any other DataResult throws
     * ClassCastException here.
     */
    @Suppress("UNCHECKED_CAST")
    private fun buckets(vm: LibraryViewModel) = (vm.photoBuckets.value as DataResult.Success<List<LibraryBucket>>).data!!

    @Test
    fun bucketsFromMediaStoreAllFirstAndChoosingFilters() {
        val (_, fragment) = openLibrary()
        val vm = fragment.viewModel
        val list = buckets(vm)
        // The first bucket gathers all three photos, Camera holds ids 3 and 1, and Other holds id
        // 2, which gives 3, 2, 1.
        assertEquals(listOf(3, 2, 1), list.map { it.totalMedia })
        assertEquals(listOf("Camera", "Other"), list.drop(1).map { it.name })
        assertEquals(3, vm.photoItems.value!!.size)
        // The bucket name opens the bucket list over the grid; choosing "Other" filters and closes it.
        Finger.tap(bar(fragment).titleView)
        // Position 2 of the bucket list is Other, after the all-photos entry and Camera.
        Finger.tap(bar(fragment).contentList.findViewHolderForAdapterPosition(2)!!.itemView)
        assertEquals(listOf(2L), vm.photoItems.value!!.map { it.id })
        assertEquals(View.GONE, bar(fragment).contentLayout.visibility)
        // The bucket button of the tab bar opens it too.
        Finger.tap((fragment.binding as FragmentLibraryBindingImpl).imageView)
        assertEquals(View.VISIBLE, bar(fragment).contentLayout.visibility)
        // Position 0 restores the all-photos bucket before the tab is switched.
        Finger.tap(bar(fragment).contentList.findViewHolderForAdapterPosition(0)!!.itemView)
        // The Videos tab: clips under 1.2 s are left out; a clip whose thumbnail does not load shows
        // the placeholder in its cell, which a tap picks.
        Finger.tap(fragment.binding.secondaryText)
        assertEquals(1, fragment.binding.pager.currentItem)
        // Clip 11, at 800 ms, is dropped; clip 12, at 2000 ms, stays.
        assertEquals(listOf(12L), vm.videoItems.value!!.map { it.id })
        val videos = fragment.childFragmentManager.fragments.first { it is VideoLibraryFragment } as VideoLibraryFragment
        // Its bucket list: "Clips" keeps the clip.
        val videoBar = videos.binding as FragmentLibraryVideoBindingImpl
        Finger.tap(videoBar.buttonPrimary)
        Finger.tap(videoBar.listBottom.findViewHolderForAdapterPosition(1)!!.itemView)
        assertEquals(listOf(12L), vm.videoItems.value!!.map { it.id })
        assertEquals(listOf(2_000L), vm.videoItems.value!!.map { it.duration })
        assertEquals(View.GONE, videoBar.layoutLeft.visibility)
        val clip = cell(videos.binding.listTop, 0)
        // The cell's drawable is set some time after binding, so the test waits for it before
        // tapping.
        Finger.waitFor { clip.drawable != null }
        assertNotNull(clip.drawable)
        Finger.tap(clip)
        assertEquals(1, vm.selectedUris.value.size)
        // Back to Photos.
        Finger.tap(fragment.binding.primaryText)
        assertEquals(0, fragment.binding.pager.currentItem)
    }

    @Test
    fun tapTogglesAtMostFiveAndBackClearsFirst() {
        // With extra = 3 the grid holds six photos: ids 7, 6, 5, 3, 2, 1.
        val (activity, fragment) = openLibrary(extra = 3)
        val vm = fragment.viewModel
        // Of six taps, the sixth, on id 1, is refused once five are picked.
        pick(fragment, 7, 6, 5, 3, 2, 1)
        assertEquals(5, vm.selectedUris.value.size)
        // Tapping a picked photo again removes it, so 5 picks become 4.
        pick(fragment, 7)
        assertEquals(4, vm.selectedUris.value.size)
        // The picks' bar: their count, and the clear button.
        assertEquals("4 selected", bar(fragment).countText.text.toString())
        Finger.tap(bar(fragment).leftIcon)
        assertEquals(0, vm.selectedUris.value.size)
        pick(fragment, 3)
        // With a photo picked, back only clears the selection and the library stays the current
        // destination.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(0, vm.selectedUris.value.size)
        assertEquals(R.id.libraryFragment, nav(activity).currentDestination!!.id)
    }

    @Test
    fun nextWithOneOpensSinglePreviewWithTwoTheMultiple() {
        val (activity, fragment) = openLibrary()
        pick(fragment, 1)
        Finger.tap(bar(fragment).actionView)
        Finger.waitFor { nav(activity).currentDestination!!.id == R.id.stamp_preview }
        assertEquals(R.id.stamp_preview, nav(activity).currentDestination!!.id)
        // The photo is copied off the main thread.
        assertFalse(FakeMediaStore.readOnMain)
        val path = nav(activity).currentBackStackEntry!!.arguments!!.getString("path_media")!!
        // The copy is 3 bytes long because openLibrary's default photo is the three bytes 1, 2, 3.
        assertEquals(3L, File(path).length())
        nav(activity).popBackStack()
        idle()
        // After popBackStack the library is looked up again from the nav host rather than reusing
        // the earlier reference.
        val fragment2 = host(activity).childFragmentManager.fragments.first() as LibraryFragment
        pick(fragment2, 2, 3)
        Finger.tap(bar(fragment2).actionView)
        // Two picks lead to the picker destination instead of the single preview.
        assertEquals(R.id.picker, nav(activity).currentDestination!!.id)
    }

    @Test
    fun unreadableItemShowsLibraryError() {
        val (activity, fragment) = openLibrary()
        pick(fragment, 1)
        // Set after the pick, so only the opening that Next triggers from here on fails.
        FakeMediaStore.unreadable = true
        Finger.tap(bar(fragment).actionView)
        assertEquals(activity.getString(R.string.error_library_failed), ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.libraryFragment, nav(activity).currentDestination!!.id)
        // It opens, but reading it fails while it is copied.
        ShadowToast.reset()
        FakeMediaStore.unreadable = false
        // The open now succeeds, and the IOException comes from the first read during the copy.
        FakeMediaStore.broken = true
        Finger.tap(bar(fragment).actionView)
        Finger.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(activity.getString(R.string.error_library_failed), ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.libraryFragment, nav(activity).currentDestination!!.id)
    }

    @Test
    fun fullScreenPreviewSwipesTogglesAndReturnsTheSelection() {
        val (activity, fragment) = openLibrary()
        val vm = fragment.viewModel
        val items = vm.photoItems.value!!
        // A long press on the cell opens it full screen.
        Finger.press(cell(page(fragment).binding.leftList, 0))
        assertEquals(R.id.photoPreviewContainer, nav(activity).currentDestination!!.id)
        val preview = host(activity).childFragmentManager.fragments.last() as PreviewPhotoLibraryFragment
        assertEquals(items[0].id, preview.viewModel.currentMedia.value.id)
        // A stroke running 200 px along x moves the preview from items[0] to items[1].
        Finger.stroke(preview.binding.thumbnail, 40f to 0f, 80f to 0f, 120f to 0f, 160f to 0f, 200f to 0f, step = 10)
        assertEquals(items[1].id, preview.viewModel.currentMedia.value.id)
        val b = preview.binding as FragmentPreviewPhotoLibraryBindingImpl
        Finger.tap(b.pickButton)
        Finger.tap(b.doneButton)
        assertEquals(R.id.libraryFragment, nav(activity).currentDestination!!.id)
        // The only photo selected on return is the one shown when pick was tapped.
        assertEquals(listOf(items[1].uri), vm.selectedUris.value.toList())
    }

    @Test
    fun aMediaStoreChangeRefreshesTheGridAndCloseLeaves() {
        val (activity, fragment) = openLibrary()
        val vm = fragment.viewModel
        assertEquals(3, vm.photoItems.value!!.size)
        // The next query adds id 4, dated 40, which is newer than every fixed row.
        FakeMediaStore.added = true
        // MediaStore reports every change under its files collection too.
        activity.contentResolver.notifyChange(MediaStore.Files.getContentUri("external"), null)
        idle()
        assertEquals(listOf(4L, 3L, 2L, 1L), vm.photoItems.value!!.map { it.id })
        // The destination below the library is recorded first, so the test can check that close
        // returns to it.
        val before = nav(activity).previousBackStackEntry!!.destination.id
        Finger.tap(bar(fragment).closeButton)
        idle()
        assertEquals(before, nav(activity).currentDestination!!.id)
    }
}
