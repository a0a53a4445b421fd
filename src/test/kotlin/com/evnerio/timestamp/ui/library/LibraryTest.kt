package com.evnerio.timestamp.ui.library

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import androidx.navigation.fragment.NavHostFragment
import app.data.DataResult
import app.model.LibraryBucket
import app.model.LibraryMedia
import app.library.PhotoLibraryFragment
import com.evnerio.timestamp.R
import com.evnerio.timestamp.ui.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayInputStream
import java.io.File
import java.time.Duration

/** MediaStore's rows as the device would answer: three JPEGs in two buckets, two MP4 clips. */
class FakeMediaStore : ContentProvider() {
    override fun onCreate() = true
    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
        if (uri.path!!.contains("video")) MatrixCursor(arrayOf(MediaStore.Video.Media._ID, MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Video.Media.DURATION, MediaStore.Video.Media.DATE_ADDED)).apply {
            addRow(arrayOf<Any>(12L, "Clips", 2_000L, 50L)); addRow(arrayOf<Any>(11L, "Camera", 800L, 40L))
        } else MatrixCursor(arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED)).apply {
            if (uri.path!!.contains("images")) {
                if (added) addRow(arrayOf<Any>(4L, "Camera", 40L))
                addRow(arrayOf<Any>(3L, "Camera", 30L)); addRow(arrayOf<Any>(2L, "Other", 20L)); addRow(arrayOf<Any>(1L, "Camera", 10L))
            }
        }
    override fun getType(uri: Uri) = "image/jpeg"
    override fun insert(uri: Uri, v: ContentValues?) = null
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    companion object { var unreadable = false; var added = false }
}

@RunWith(RobolectricTestRunner::class)
class LibraryTest {

    // The debounce's last-click time is a static that outlives each test's clock.
    @org.junit.Before fun resetDebounce() { app.utils.lastClickTime = 0L }

    private fun idle(s: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(s))

    private fun openLibrary(): Pair<MainActivity, LibraryFragment> {
        FakeMediaStore.unreadable = false
        FakeMediaStore.added = false
        Robolectric.setupContentProvider(FakeMediaStore::class.java, MediaStore.AUTHORITY)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(7)
        nav(activity).navigate(R.id.libraryFragment)
        idle()
        return activity to host(activity).childFragmentManager.fragments.first() as LibraryFragment
    }

    private fun host(a: MainActivity) = a.supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment
    private fun nav(a: MainActivity) = host(a).navController

    private fun uri(i: Int) = Uri.parse("content://media/external/images/media/$i")

    @Suppress("UNCHECKED_CAST")
    private fun buckets(vm: LibraryViewModel) = (vm.photoBuckets.value as DataResult.Success<List<LibraryBucket>>).data!!

    private fun page(f: LibraryFragment) = f.childFragmentManager.fragments.first { it is PhotoLibraryFragment } as PhotoLibraryFragment

    private fun pick(f: LibraryFragment, n: Int) {
        for (i in 1..n) shadowOf(f.requireContext().contentResolver).registerInputStreamSupplier(uri(i)) {
            if (FakeMediaStore.unreadable) throw java.io.FileNotFoundException() else ByteArrayInputStream(byteArrayOf(1, 2, 3))
        }
        for (i in 1..n) page(f).toggleSelection(LibraryMedia(id = i.toLong(), uri = uri(i)))
        idle()
    }

    @Test
    fun bucketsFromMediaStoreAllFirstAndChoosingFilters() {
        val (_, fragment) = openLibrary()
        val vm = fragment.viewModel
        val list = buckets(vm)
        assertEquals(listOf(3, 2, 1), list.map { it.totalMedia })
        assertEquals(listOf("Camera", "Other"), list.drop(1).map { it.name })
        assertEquals(3, vm.photoItems.value!!.size)
        page(fragment).setSortMode(list[2])
        idle()
        assertEquals(listOf(2L), vm.photoItems.value!!.map { it.id })
        // Clips under 1.2 s are left out.
        assertEquals(listOf(12L), vm.videoItems.value!!.map { it.id })
    }

    @Test
    fun tapTogglesAtMostFiveAndBackClearsFirst() {
        val (activity, fragment) = openLibrary()
        val vm = fragment.viewModel
        pick(fragment, 6)
        assertEquals(5, vm.selectedUris.value.size)
        pick(fragment, 1)
        assertEquals(4, vm.selectedUris.value.size)
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(0, vm.selectedUris.value.size)
        assertEquals(R.id.libraryFragment, nav(activity).currentDestination!!.id)
    }

    @Test
    fun nextWithOneOpensSinglePreviewWithTwoTheMultiple() {
        val (activity, fragment) = openLibrary()
        pick(fragment, 1)
        fragment.viewModel.onNext()
        idle()
        assertEquals(R.id.stamp_preview, nav(activity).currentDestination!!.id)
        val path = nav(activity).currentBackStackEntry!!.arguments!!.getString("path_media")!!
        assertEquals(3L, File(path).length())
        nav(activity).popBackStack()
        idle()
        val fragment2 = host(activity).childFragmentManager.fragments.first() as LibraryFragment
        pick(fragment2, 3) // item 1 is still picked: toggling 1..3 leaves 2 and 3
        fragment2.viewModel.onNext()
        idle()
        assertEquals(R.id.picker, nav(activity).currentDestination!!.id)
    }

    @Test
    fun unreadableItemShowsLibraryError() {
        val (activity, fragment) = openLibrary()
        pick(fragment, 1)
        FakeMediaStore.unreadable = true
        fragment.viewModel.onNext()
        idle()
        assertEquals(activity.getString(R.string.error_library_failed), ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.libraryFragment, nav(activity).currentDestination!!.id)
    }

    @Test
    fun fullScreenPreviewSwipesTogglesAndReturnsTheSelection() {
        val (activity, fragment) = openLibrary()
        val vm = fragment.viewModel
        val items = vm.photoItems.value!!
        // The item's preview control hands its media to the page.
        page(fragment).onItemSelected(page(fragment).requireView(), items[0])
        idle()
        assertEquals(R.id.photoPreviewContainer, nav(activity).currentDestination!!.id)
        val preview = host(activity).childFragmentManager.fragments.last() as com.evnerio.timestamp.ui.library.preview.PreviewPhotoLibraryFragment
        assertEquals(items[0].id, preview.viewModel.currentMedia.value.id)
        val t = android.os.SystemClock.uptimeMillis()
        val strip = preview.binding.thumbnail
        for (i in 0..5) strip.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10,
            if (i == 0) android.view.MotionEvent.ACTION_DOWN else if (i == 5) android.view.MotionEvent.ACTION_UP else android.view.MotionEvent.ACTION_MOVE,
            20f + 60f * i, 100f, 0))
        idle()
        assertEquals(items[1].id, preview.viewModel.currentMedia.value.id)
        val b = preview.binding as app.databinding.PreviewLibraryBindingImpl
        b.secondImage.performClick(); idle()
        b.firstImage.performClick(); idle()
        assertEquals(R.id.libraryFragment, nav(activity).currentDestination!!.id)
        assertEquals(listOf(items[1].uri), vm.selectedUris.value.toList())
    }

    @Test
    fun aMediaStoreChangeRefreshesTheGridAndCloseLeaves() {
        val (activity, fragment) = openLibrary()
        val vm = fragment.viewModel
        assertEquals(3, vm.photoItems.value!!.size)
        FakeMediaStore.added = true
        // MediaStore reports every change under its files collection too.
        activity.contentResolver.notifyChange(MediaStore.Files.getContentUri("external"), null)
        idle()
        assertEquals(listOf(4L, 3L, 2L, 1L), vm.photoItems.value!!.map { it.id })
        val before = nav(activity).previousBackStackEntry!!.destination.id
        vm.dismiss()
        idle()
        assertEquals(before, nav(activity).currentDestination!!.id)
    }
}
