/*
 * Starts MainActivity the way a returning user would see it. Before building the activity it marks
 * the intro as seen, grants every permission and, when asked, gives the active network internet.
 * Choreographer frames stay paused while the splash runs, so the looper's clock moves only through
 * Finger.idle. After 6.5 s home must be the navigation destination. Two extension helpers reach
 * the NavHostFragment and the HomeFragment shown in it.
 */
package com.evnerio.timestamp

import android.Manifest
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.navigation.fragment.NavHostFragment
import app.di.SingletonComponent
import com.evnerio.timestamp.ui.activity.MainActivity
import com.evnerio.timestamp.ui.home.HomeFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowNetworkCapabilities
import settings.IntroSettings

/** The UI tests' start: the app as a returning user opens it, on home. */
object Launch {
    /**
     * Legacy storage and media permissions are granted together, so whichever one the code checks
     * is held.
     */
    val ALL = arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    /**
     * Starts MainActivity with the intro seen, every permission granted and, when [online], a network
     * with internet (home dims its controls offline); [device] is given the activity before the
     * splash's 6 s run out, and the splash opens home.
     */
    fun home(online: Boolean = true, device: (MainActivity) -> Unit = {}): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        // The intro flag is written before the activity is built, so MainActivity already reads
        // the saved value at start.
        runBlocking {
            (MyApp.getInstance().generatedComponent() as SingletonComponent).introSettingsProvider.get()
                .save(IntroSettings.Keys.showIntroKey, false)
        }
        shadowOf(app).grantPermissions(*ALL)
        val network = app.getSystemService(ConnectivityManager::class.java)!!
        // Only the online case adds internet capability; offline leaves the active network without
        // it.
        if (online) shadowOf(network).setNetworkCapabilities(network.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        // Frames would otherwise move the clock on while the splash icon spins.
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        device(activity)
        // 6.5 s covers the 6 s splash with room to spare before home is checked.
        Finger.idle(6500)
        ShadowChoreographer.setPaused(false)
        assertEquals(R.id.homeFragment, activity.navHost().navController.currentDestination?.id)
        // A further half second lets home finish its first work before the test touches it.
        Finger.idle(500)
        return activity
    }

    fun MainActivity.navHost() = supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment
    /**
     * Home is the nav host's primary navigation fragment; the cast fails if any other screen is
     * showing.
     */
    fun MainActivity.homeScreen() = navHost().childFragmentManager.primaryNavigationFragment as HomeFragment
}
