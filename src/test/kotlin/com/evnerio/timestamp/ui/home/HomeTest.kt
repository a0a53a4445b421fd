/*
 * Exercises the home camera screen inside MainActivity under Robolectric: the camera controls, the
 * stamp list and stamp gestures, photo and video results, address and temperature, the permission
 * stages, the double back to exit, and the navigation buttons. home() launches through
 * Launch.home, online unless told otherwise, with a hook that sets up the device before the screen
 * starts, and stores the activity that nav() and host() read. No camera opens here, so captures
 * are simulated: the fragment's private cameraCallback listener is called with results that
 * result() builds from the camera library's Stub classes. Work done on Room's executor, Glide or
 * the network is awaited with Finger.waitFor or idle before asserting.
 */
package com.evnerio.timestamp.ui.home

import android.Manifest
import android.app.Application
import android.graphics.Bitmap
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.tasks.Tasks
import java.lang.reflect.Proxy
import java.util.Locale
import weatherstub.WeatherStubServer
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.di.SingletonComponent
import app.utils.lastClickTime
import com.evnerio.timestamp.Finger
import com.evnerio.timestamp.Launch
import com.evnerio.timestamp.Launch.homeScreen
import com.evnerio.timestamp.MyApp
import com.evnerio.timestamp.R
import com.evnerio.timestamp.ui.activity.MainActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.VideoResult
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.controls.Flash
import com.otaliastudios.cameraview.controls.Grid
import com.otaliastudios.cameraview.controls.Mode
import com.otaliastudios.cameraview.controls.PictureFormat
import com.otaliastudios.cameraview.size.Size
import json.JsonConverter
import app.model.StyleStamp
import app.model.StampDetail
import app.databinding.FragmentEditStampBindingImpl
import app.home2.PermissionStage
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import util.FileUtils
import settings.IntroSettings
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * Issues 6 and 19: the home camera screen through MainActivity on a phone-sized screen, online, each
 * control tapped by [Finger] where it shows (no camera opens under Robolectric).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class HomeTest {
    private val app: Application get() = ApplicationProvider.getApplicationContext()
    private fun idle(ms: Long) = Finger.idle(ms)

    /**
     * Set by home(); nav(), host() and the back presses read it, so home() must run first in every
     * test.
     */
    private lateinit var activity: MainActivity

    /**
     * lastClickTime is a static shared by the debounce, so it is zeroed before each test or taps
     * could be swallowed.
     */
    @Before fun resetDebounce() { lastClickTime = 0L }

    private fun home(online: Boolean = true, device: (MainActivity) -> Unit = {}): HomeFragment {
        activity = Launch.home(online, device)
        return activity.homeScreen()
    }
    private fun host() = activity.supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment
    private fun nav() = host().navController
    /**
     * Looks the control up in the fragment's own view tree; !! fails at once when that id is
     * absent.
     */
    private fun HomeFragment.tap(id: Int) = Finger.tap(binding.root.findViewById(id)!!)
    private fun HomeFragment.camera() = binding.cameraView
    /**
     * The fragment keeps its CameraListener in a private field; reading it lets the test deliver
     * results as the camera would.
     */
    private fun HomeFragment.listener(): CameraListener =
        HomeFragment::class.java.getDeclaredField("cameraCallback").apply { isAccessible = true }.get(this) as CameraListener

    @Test
    fun controlsChangeTheCameraSettings() {
        val home = home()
        // Launch.home leaves every permission granted, so the controls are shown, not a permission
        // prompt.
        assertEquals(PermissionStage.GRANTED, home.viewModel.permissionStageState.value)
        assertEquals(Flash.OFF, home.camera().flash)
        home.tap(R.id.btnFlash)
        assertEquals(Flash.TORCH, home.camera().flash)
        home.tap(R.id.btnGrid)
        assertEquals(Grid.DRAW_3X3, home.camera().grid)
        home.tap(R.id.btnSwitchCamera)
        assertEquals(Facing.FRONT, home.camera().facing)
        home.tap(R.id.ivVideo)
        assertEquals(Mode.VIDEO, home.camera().mode)
        home.tap(R.id.btnGallery)
        assertEquals(Mode.PICTURE, home.camera().mode)
        // Two countdown taps leave the timer at 5 seconds.
        home.tap(R.id.btnCountdown)
        home.tap(R.id.btnCountdown)
        assertEquals(5, home.viewModel.uiState.value.timer)
        // The shutter starts the 5 s countdown; its cancel button, shown in the shutter's place, stops it.
        home.tap(R.id.btnShot)
        assertTrue(home.viewModel.uiState.value.countdown)
        home.tap(R.id.btnCancel)
        assertEquals(false, home.viewModel.uiState.value.countdown)
        // A lambda, so each assertion reads the camera's current layout params.
        val params = { home.camera().layoutParams as ConstraintLayout.LayoutParams }
        assertEquals("w,4:3", params().dimensionRatio)
        // The ratio starts at 4:3, then has none, then is 1:1.
        home.tap(R.id.btnRatio)
        assertNull(params().dimensionRatio)
        home.tap(R.id.btnRatio)
        assertEquals("w,1:1", params().dimensionRatio)
    }

    @Test
    fun stampListSelectionAndPhotoCaptureOpenThePreview() {
        val home = home()
        home.tap(R.id.btnStyle)
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, home.bottomSheetBehavior!!.state)
        val list = home.binding.contentSelectStamp.list
        // The 40 seeded styles come from Room's executor: a "no stamp" row, then the styles.
        Finger.waitFor(0) { list.adapter!!.itemCount == 41 }
        // The second tab filters the list (isAllStamp false); the first restores all stamps, and
        // the list is awaited again at 41 rows.
        Finger.tap(home.binding.contentSelectStamp.secondButton)
        assertEquals(false, home.viewModel.uiState.value.isAllStamp)
        Finger.tap(home.binding.contentSelectStamp.firstButton)
        assertEquals(true, home.viewModel.uiState.value.isAllStamp)
        Finger.waitFor(0) { list.adapter!!.itemCount == 41 }
        idle(100)
        // Position 3 selects the style with id 3, as the assertions below require.
        Finger.tap(list.findViewHolderForAdapterPosition(3)!!.itemView)
        Finger.waitFor(0) { home.viewModel.stampStyleFlow.value.id == 3 }
        assertEquals(3, home.viewModel.stampStyleFlow.value.id)

        // Back hides the sheet, which lies over the shutter.
        activity.onBackPressedDispatcher.onBackPressed(); idle(1000)
        home.tap(R.id.btnShot)
        // A real 40x30 JPEG, so the size of the file written for path_media can be compared with
        // it byte for byte.
        val jpeg = ByteArrayOutputStream().also {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }.toByteArray()
        // The Stub gets the fields the engine would fill: the JPEG bytes, the format and the size.
        home.listener().onPictureTaken(result(PictureResult::class.java) {
            set("data", jpeg); set("format", PictureFormat.JPEG); set("size", Size(40, 30))
        })
        Finger.waitFor(0) { nav().currentDestination?.id == R.id.stamp_preview }
        assertEquals(R.id.stamp_preview, nav().currentDestination?.id)
        val args = nav().currentBackStackEntry!!.arguments!!
        val path = args.getString("path_media")!!
        // Equal lengths show the capture was written to path_media without re-encoding.
        assertTrue(File(path).length() == jpeg.size.toLong())
        // style_stamp carries the selected style as JSON; detail_stamp carries the stamp detail,
        // whose text includes opacity.
        assertEquals(3, JsonConverter().fromJson(StyleStamp::class.java, args.getString("style_stamp")).id)
        assertTrue(args.getString("detail_stamp")!!.contains("opacity"))
    }

    @Test
    fun videoResultOpensTheVideoPreview() {
        val home = home()
        home.tap(R.id.ivVideo)
        // The shutter starts a recording in video mode (the camera itself stays closed here)...
        home.tap(R.id.btnShot)
        assertTrue(home.viewModel.uiState.value.recording)
        // Sixteen zero bytes are enough, because only the path handed on is checked, not the video
        // content.
        val video = File(app.cacheDir, "clip.mp4").apply { writeBytes(ByteArray(16)) }
        home.listener().onVideoTaken(result(VideoResult::class.java) { set("file", video) })
        idle(500)
        assertEquals(R.id.preview_layout, nav().currentDestination?.id)
        assertEquals(video.absolutePath, nav().currentBackStackEntry!!.arguments!!.getString("path_media"))
    }

    @Test
    fun stampSwipesDragsAndOpensTheEditorWhoseResultComesBack() {
        val home = home()
        // All 40 stamps must have arrived before selectStamp(3) can pick one.
        Finger.waitFor(0) { home.viewModel.stampUpdates.value?.size == 40 }
        home.viewModel.selectStamp(3)
        idle(500)
        val stamp = home.binding.contentStamp.stampView
        // A quick stroke to the left is a swipe: the next style.
        Finger.stroke(stamp, -80f to 0f, -160f to 0f, step = 10)
        assertEquals(4, home.viewModel.stampStyleFlow.value.id)
        // A slow drag keeps the stamp's place for the capture.
        home.viewModel.stampLocation = null
        // A 400 step makes the same 40-pixel moves a slow drag rather than a swipe, and it must
        // not start a capture.
        Finger.stroke(stamp, 40f to -40f, 40f to -40f, 40f to -40f, step = 400)
        assertTrue(home.viewModel.stampLocation != null)
        assertEquals(false, home.viewModel.uiState.value.capturing)
        // A tap opens the editor on that style; its save comes back to the home screen.
        Finger.tap(stamp)
        assertEquals(R.id.stampContainer, nav().currentDestination?.id)
        // The editor receives the style as an Int id, unlike the JSON passed to the photo preview.
        assertEquals(4, nav().currentBackStackEntry!!.arguments!!.getInt("style_stamp"))
        val editor = host().childFragmentManager.primaryNavigationFragment as com.evnerio.timestamp.ui.stamp.StampFragment
        // Tapping option_note flips the note setting, and tapping descText brings the result back
        // to home, as the assertions show.
        Finger.tap(editor.requireView().findViewById<View>(R.id.option_note)!!)
        Finger.tap((editor.binding as FragmentEditStampBindingImpl).descText)
        Finger.waitFor(0) { nav().currentDestination?.id == R.id.homeFragment }
        assertEquals(R.id.homeFragment, nav().currentDestination?.id)
        // enableNote ends up the opposite of a default StampDetail's value, which proves the
        // editor's result reached the view model.
        assertEquals(!StampDetail().enableNote, home.viewModel.stampDetailFlow.value.enableNote)
    }

    /**
     * Issue 8: the device's last location (handed in for Google's location service), geocoded by
     * [OneStreetGeocoder]; the temperature from the local weather server's nearest station.
     */
    @Test
    @Config(shadows = [OneStreetGeocoder::class])
    fun addressAndTemperatureReachTheStamp() {
        val server = WeatherStubServer.start(File("stubs/weatherstub/stations.csv"), 0)
        try {
            System.setProperty("weather.base_url", server.baseUrl())
            // The location handed to the fused client; the geocoder shadow returns its one address
            // whatever the coordinates.
            val here = Location("gps").apply { latitude = 20.9; longitude = 105.7 }
            val home = home { activity ->
                shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
                // A dynamic proxy answers only getLastLocation, with an already completed Task
                // holding here; every other method returns null.
                activity.fusedLocationClient = Proxy.newProxyInstance(javaClass.classLoader,
                    arrayOf(FusedLocationProviderClient::class.java)) { _, method, _ ->
                    if (method.name == "getLastLocation") Tasks.forResult(here) else null
                } as FusedLocationProviderClient
            }
            // Waits until the weather lookup has filled temperature before the location is read.
            Finger.waitFor(0) { home.viewModel.stampDetailFlow.value.location.temperature != null }
            val location = home.viewModel.stampDetailFlow.value.location
            assertEquals("12 Trang Tien, Hanoi", location.address)
            // 29 is the Celsius value from the stub station nearest to here.
            assertEquals(29, location.temperature)
            idle(500)
            val texts = texts(home.binding.stampPreview.root)
            // The stamp shows both, in Fahrenheit as the default detail asks (29 C = 84 F).
            assertTrue(texts.containsAll(listOf("12 Trang Tien, Hanoi", "84°F")))
        } finally {
            server.stop()
            // Cleared so later tests in the same JVM do not point at the stopped server.
            System.clearProperty("weather.base_url")
        }
    }

    @Test
    fun permissionStagesFollowTheGrantsAndASecondBackWithinTwoSecondsLeaves() {
        val home = home()
        val vm = home.viewModel
        val (camera, mic, coarse) = Triple(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Each stage's prompt shows, and its button asks again for the permission still missing.
        fun promptAsks(button: View, permission: String) {
            shadowOf(app).denyPermissions(permission)
            idle(500)
            val before = shadowOf(activity).lastRequestedPermission
            Finger.tap(button)
            val asked = shadowOf(activity).lastRequestedPermission
            assertTrue(asked !== before && permission in asked.requestedPermissions)
            shadowOf(app).grantPermissions(permission)
        }
        // updatePermissions returns true only when every stage passes; the stage goes from camera
        // to microphone to location to granted in that order.
        assertEquals(false, vm.updatePermissions(mapOf(camera to false, mic to true)))
        assertEquals(PermissionStage.CAMERA, vm.permissionStageState.value)
        promptAsks(home.binding.contentRequestPermission.titleText, camera)
        assertEquals(false, vm.updatePermissions(mapOf(camera to true, mic to false)))
        assertEquals(PermissionStage.MICROPHONE, vm.permissionStageState.value)
        promptAsks(home.binding.contentRequestPermission.titleText, mic)
        assertEquals(false, vm.updatePermissions(mapOf(camera to true, mic to true)))
        assertEquals(PermissionStage.LOCATION, vm.permissionStageState.value)
        // The location prompt asks for fine location, while the final map only needs coarse to
        // reach GRANTED.
        promptAsks(home.binding.contentLocationPermission.textView, Manifest.permission.ACCESS_FINE_LOCATION)
        assertEquals(true, vm.updatePermissions(mapOf(camera to true, mic to true, coarse to true)))
        assertEquals(PermissionStage.GRANTED, vm.permissionStageState.value)

        // The first back shows only the toast and keeps the activity.
        activity.onBackPressedDispatcher.onBackPressed(); idle(100)
        assertTrue(ShadowToast.showedToast(app.getString(R.string.press_again_to_exit)))
        assertEquals(false, activity.isFinishing)
        // 2.5 s is past the two-second window, so the next back counts as a first press again.
        idle(2500)
        activity.onBackPressedDispatcher.onBackPressed(); idle(100)
        assertEquals(false, activity.isFinishing)
        // This press comes within two seconds of the previous one and finishes the activity.
        activity.onBackPressedDispatcher.onBackPressed(); idle(100)
        assertEquals(true, activity.isFinishing)
    }

    @Test
    fun albumLibraryAndMoreButtonsNavigate() {
        // The photo is created before launch, so the album thumbnail lookup finds it as the newest
        // saved photo.
        val newest = File(FileUtils.getAppDir(app), "Photo/20261215101010.png").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(8)) }
        val home = home()
        // The album button shows the newest saved photo.
        Finger.waitFor(0) { home.viewModel.albumThumbnailFlow.value.isNotEmpty() }
        assertEquals(newest.absolutePath, home.viewModel.albumThumbnailFlow.value)
        // Each button must open its destination; popping the back stack and idling returns to home
        // before the next button is tapped.
        for ((button, destination) in listOf(R.id.ivSaved to R.id.my_album_container,
            R.id.btnGuide to R.id.libraryFragment, R.id.btnSetting to R.id.bottomNavigationMoreId)) {
            home.tap(button)
            assertEquals(destination, nav().currentDestination?.id)
            nav().popBackStack()
            idle(500)
        }
    }

    /**
     * Collects every TextView's text depth-first; views that are neither TextView nor ViewGroup
     * add nothing.
     */
    private fun texts(v: View): List<String> = when (v) {
        is android.widget.TextView -> listOf(v.text.toString())
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The library's results are built from its package-private Stub, as the camera engine does. */
    private fun <R> result(type: Class<R>, fill: Any.() -> Unit): R {
        // \$Stub names the nested Stub class; both its no-argument constructor and the result's
        // constructor taking a Stub are opened by reflection, because neither is public.
        val stubType = Class.forName(type.name + "\$Stub")
        val stub = stubType.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
        // fill runs against the stub, so its set() calls write the stub's fields before the result
        // copies them.
        stub.fill()
        return type.getDeclaredConstructor(stubType).apply { isAccessible = true }.newInstance(stub)
    }
    /**
     * getField finds only public fields, inherited ones included; a wrong name throws
     * NoSuchFieldException.
     */
    private fun Any.set(field: String, value: Any) = javaClass.getField(field).set(this, value)

    /** The platform's geocoding service (Robolectric's keeps results per Geocoder instance). */
    @Implements(Geocoder::class)
    class OneStreetGeocoder {
        // Only the listener overload is replaced: it answers at once with a single UK address,
        // whatever the coordinates or max.
        @Implementation
        fun getFromLocation(latitude: Double, longitude: Double, max: Int, listener: Geocoder.GeocodeListener) =
            listener.onGeocode(mutableListOf(Address(Locale.UK).apply { setAddressLine(0, "12 Trang Tien, Hanoi") }))
    }
}
