/*
 * Checks what MainActivity sets up on start: the interstitial manager, the banner ad view, the
 * remote config defaults written to shared preferences and to the temperature source, and the
 * in-app update check. The update check is steered by the Play Core library's
 * FakeAppUpdateManager, which is put before each test into the static component that
 * AppUpdateManagerFactory reads and is taken out afterwards. That makes the order install, launch,
 * then assert on the fake's flow state. The last test feeds update results through
 * onActivityResult and checks which of them show a toast and which start the immediate flow again.
 */
package com.evnerio.timestamp.ui.activity

import android.app.Activity
import android.content.Context
import android.os.Looper
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.ads.InterstitialAdManager
import app.databinding.FragmentMoreBindingImpl
import app.di.SingletonComponent
import com.evnerio.timestamp.Finger
import com.evnerio.timestamp.MyApp
import com.evnerio.timestamp.R
import com.evnerio.timestamp.ui.more.MoreFragment
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.time.Duration
import com.google.android.play.core.appupdate.zza as UpdateComponent
import com.google.android.play.core.appupdate.zzb as UpdateComponentHolder

/** MainActivity's ads, remote config and app update, as the activity joins them on start. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class MainActivityAdsTest {
    private lateinit var fake: FakeAppUpdateManager
    /**
     * Whatever the static field held before the test; restoreUpdateManager puts it back so later
     * tests get the library's own component.
     */
    private var savedComponent: Any? = null

    // AppUpdateManagerFactory.create hands out the manager of a component the library keeps in a
    // static field: the tests put the library's own FakeAppUpdateManager there.
    @Before
    fun useFakeUpdateManager() {
        fake = FakeAppUpdateManager(RuntimeEnvironment.getApplication())
        savedComponent = ReflectionHelpers.getStaticField(UpdateComponentHolder::class.java, "zza")
        // The lambda returns the same fake for every request, so the manager the activity uses and
        // the test's fake are one object.
        ReflectionHelpers.setStaticField(UpdateComponentHolder::class.java, "zza", UpdateComponent { fake })
    }

    @After
    fun restoreUpdateManager() = ReflectionHelpers.setStaticField(UpdateComponentHolder::class.java, "zza", savedComponent)

    private fun launch(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * With the default 0 s this runs only the main-looper tasks that are already due.
     */
    private fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun MainActivity.nav(): NavController =
        (supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment).navController

    /** Idles until the splash has moved on (the intro setting is read on an IO thread). */
    private fun MainActivity.leaveSplash() = Finger.waitFor(1000) { nav().currentDestination?.id != R.id.rootLayout }

    @Test
    fun startLoadsAdsBannerRemoteConfigDefaultsAndChecksForUpdate() {
        // Availability is set before launch, so the start-up check finds an immediate update and
        // opens its flow, which is asserted at the end.
        fake.setUpdateAvailable(2, AppUpdateType.IMMEDIATE)
        val activity = launch()
        idle()
        // maxInterstitial is static on InterstitialAdManager, so starting the activity is what
        // fills it here.
        assertNotNull(InterstitialAdManager.maxInterstitial)
        // The banner container holds the activity's adView as its first child.
        assertSame(activity.adView, activity.binding.bannerHome.getChildAt(0))
        assertTrue(activity.initialLayoutComplete)
        assertEquals("YOUR_ADMOB_BANNER_AD_UNIT_ID", activity.adView.adUnitId)
        // The fetch fails (no server): the XML defaults reach the capping rule and the weather source.
        assertEquals(20, activity.getSharedPreferences("TIMESTAMP", Context.MODE_PRIVATE).getInt("capping_ads", -1))
        val weather = (MyApp.getInstance().generatedComponent() as SingletonComponent).temperatureSourceProvider.get()
        assertEquals(listOf("YOUR_OPENWEATHERMAP_API_KEY"), weather.weatherKeys)
        assertTrue(fake.isImmediateFlowVisible)
    }

    @Test
    fun withNoAdTheSplashMovesOnAndMoresCloseGoesBack() {
        val activity = launch()
        activity.leaveSplash()
        // With no interstitial to show, the splash goes straight to the intro destination.
        assertEquals(R.id.navHostFragment, activity.nav().currentDestination?.id)
        activity.nav().navigate(R.id.bottomNavigationMoreId)
        idle()
        val more = activity.supportFragmentManager.findFragmentById(R.id.navHost)!!
            .childFragmentManager.primaryNavigationFragment as MoreFragment
        Finger.tap((more.binding as FragmentMoreBindingImpl).closeButton)
        assertEquals(R.id.navHostFragment, activity.nav().currentDestination?.id)
    }

    @Test
    fun updateResultToastsAndChecksAgainOnlyOnFailure() {
        val activity = launch()
        idle()
        // 124 is the request code under which the activity receives update results; RESULT_OK
        // shows only the success toast.
        shadowOf(activity).callOnActivityResult(124, Activity.RESULT_OK, null)
        assertEquals("Update success!", ShadowToast.getTextOfLatestToast())
        // An update is offered again, so any re-check would open the immediate flow and show up in
        // the assertion below.
        fake.setUpdateAvailable(2, AppUpdateType.IMMEDIATE)
        shadowOf(activity).callOnActivityResult(124, Activity.RESULT_CANCELED, null)
        idle()
        // Still one toast: a cancel shows none and does not check again.
        assertEquals(1, ShadowToast.shownToastCount())
        assertFalse(fake.isImmediateFlowVisible)
        // RESULT_FIRST_USER counts as a failure: it shows the failure toast and checks again,
        // which reopens the flow.
        shadowOf(activity).callOnActivityResult(124, Activity.RESULT_FIRST_USER, null)
        idle()
        assertEquals("Update Failed!", ShadowToast.getTextOfLatestToast())
        assertTrue(fake.isImmediateFlowVisible)
    }
}
