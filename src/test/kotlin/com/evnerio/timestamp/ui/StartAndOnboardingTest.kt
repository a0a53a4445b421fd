/*
 * Drives the app's start flow through MainActivity under Robolectric: the splash and its choice
 * between intro, guide and home, the intro pager, the guide steps, the permission screen and the
 * More screen's outgoing intents. Each test starts a fresh activity with launch(), which tears
 * down any earlier controller and builds the new one with frames paused. settings() reaches the
 * intro settings through the app's singleton component, so tests can preset or read show_intro.
 * Permissions are set on the application shadow before a launch, because the splash reads them
 * when its 6 s are up. screen() casts the nav host's primary fragment to a BindingFragment, so
 * callers must name the binding type that the current screen really uses.
 */
package com.evnerio.timestamp.ui

import android.Manifest
import android.app.Application
import android.content.Intent
import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.databinding.FragmentGuideBindingImpl
import app.databinding.FragmentIntroBindingImpl
import app.databinding.FragmentMoreBindingImpl
import app.databinding.FragmentRequestBindingImpl
import app.databinding.FragmentSplashBinding
import app.di.SingletonComponent
import app.utils.lastClickTime
import binding.BindingFragment
import com.evnerio.timestamp.Finger
import com.evnerio.timestamp.MyApp
import com.evnerio.timestamp.R
import com.evnerio.timestamp.ui.activity.MainActivity
import com.evnerio.timestamp.ui.permissions.PermissionFragment
import com.evnerio.timestamp.ui.permissions.PermissionViewModel.PermissionType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import settings.IntroSettings

/** Issue 3 (start: splash and its rule) and issue 4 (intro, guide, permission screen, More). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class StartAndOnboardingTest {

    private val app: Application get() = ApplicationProvider.getApplicationContext()
    /**
     * Kept across launches within a test so the next launch can pause, stop and destroy the
     * previous activity first.
     */
    private var controller: ActivityController<MainActivity>? = null

    private fun settings() = (MyApp.getInstance().generatedComponent() as SingletonComponent).introSettingsProvider.get()
    /**
     * Takes only the first emitted value of the stored intro state; it is null while nothing has
     * been saved.
     */
    private fun showIntro(): Boolean? = runBlocking { settings().introState.first() }

    /**
     * Starts MainActivity on the splash. [spinning] keeps the clock still while the splash icon
     * spins (Robolectric's frames advance it).
     */
    private fun launch(spinning: Boolean = false): MainActivity {
        // Only one MainActivity and one nav host are live after each launch, so dest() and
        // screen() always read the newest one.
        controller?.pause()?.stop()?.destroy()
        // setup() always runs with frames paused; the spinning flag decides only whether they stay
        // paused afterwards.
        ShadowChoreographer.setPaused(true)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller!!.get()
        ShadowChoreographer.setPaused(spinning)
        return activity
    }
    private fun MainActivity.nav() = (supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment).navController
    /**
     * Null while the nav controller has no current destination; here R.id.rootLayout is the splash
     * and R.id.navHostFragment the intro, as the tests below assert.
     */
    private fun MainActivity.dest() = nav().currentDestination?.id
    @Suppress("UNCHECKED_CAST")
    private fun <B : ViewDataBinding> MainActivity.screen(): B =
        ((supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as BindingFragment<*>).binding as B

    // The debounce's last-click time is a static that outlives each test's clock.
    @Before fun resetDebounce() { lastClickTime = 0L }

    /**
     * With show_intro false the splash skips the intro and picks the guide or home from the
     * granted permissions.
     */
    private fun storeShowIntroFalse() {
        runBlocking { settings().save(IntroSettings.Keys.showIntroKey, false) }
    }

    /** Launches with show_intro false and the given grants; where the splash goes after 6 s. */
    private fun splashTarget(vararg granted: String): Int? {
        // Grants on the application shadow persist between launches in one test, so every
        // permission in ALL is denied before the arguments are granted.
        shadowOf(app).denyPermissions(*ALL)
        shadowOf(app).grantPermissions(*granted)
        val activity = launch()
        // 6.5 s passes the splash's 6 s delay with half a second left for the navigation to
        // settle.
        Finger.idle(6500)
        return activity.dest()
    }

    @Test
    fun splashSpinsForSixSecondsThenOpensIntroWhenShowIntroUnset() {
        val activity = launch(spinning = true)
        Finger.idle(1000)
        assertEquals(R.id.rootLayout, activity.dest())
        // At 1 s the splash is still current and its icon carries a running animation.
        assertNotNull(activity.screen<FragmentSplashBinding>().icon.animation)
        Finger.idle(5500)
        assertEquals(R.id.navHostFragment, activity.dest())
    }

    @Test
    fun splashWithShowIntroFalseOpensHomeWhenAnyPermissionGrantedElseGuide() {
        storeShowIntroFalse()
        // With nothing granted, the splash opens the guide.
        assertEquals(R.id.destination_guide, splashTarget())
        // Location needs fine AND coarse; storage on API 33+ needs images AND video.
        assertEquals(R.id.destination_guide, splashTarget(Manifest.permission.ACCESS_FINE_LOCATION))
        assertEquals(R.id.destination_guide, splashTarget(Manifest.permission.READ_MEDIA_IMAGES))
        assertEquals(R.id.homeFragment, splashTarget(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO))
        assertEquals(R.id.homeFragment, splashTarget(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
        // Camera alone is enough to go home.
        assertEquals(R.id.homeFragment, splashTarget(Manifest.permission.CAMERA))
    }

    @Test
    fun introPagesFollowNextTapsThenFinishesAndIsNotShownAgain() {
        val activity = launch()
        Finger.idle(6500)
        val binding = activity.screen<FragmentIntroBindingImpl>()
        val titles = app.resources.getStringArray(R.array.intro_titles)
        // Three pages, and swiping is disabled, so only taps on the image move the pager.
        assertEquals(3, binding.pager.adapter!!.itemCount)
        assertFalse(binding.pager.isUserInputEnabled)
        assertEquals(titles[0], binding.title.text.toString())
        // Each tap on the image moves one page on, and the title follows the matching entry of
        // intro_titles.
        Finger.tap(binding.imageView)
        assertEquals(1, binding.pager.currentItem)
        assertEquals(titles[1], binding.title.text.toString())
        Finger.tap(binding.imageView)
        assertEquals(2, binding.pager.currentItem)
        // On the last page the intro is still current; only the third tap finishes it, goes home
        // and stores show_intro false.
        assertEquals(R.id.navHostFragment, activity.dest())
        Finger.tap(binding.imageView)
        assertEquals(R.id.homeFragment, activity.dest())
        assertEquals(false, showIntro())
    }

    @Test
    fun introSkipFinishesAtOnce() {
        val activity = launch()
        Finger.idle(6500)
        // Skip goes home from the first page without stepping through the others.
        Finger.tap(activity.screen<FragmentIntroBindingImpl>().skipButton)
        assertEquals(R.id.homeFragment, activity.dest())
    }

    @Test
    fun guideStepsThenPermissionScreenWhenNothingGrantedElseCamera() {
        storeShowIntroFalse()
        assertEquals(R.id.destination_guide, splashTarget())
        var activity = controller!!.get()
        var binding = activity.screen<FragmentGuideBindingImpl>()
        // The guide's view model counts steps 0, 1 and 2, one per Next tap.
        repeat(3) { step ->
            assertEquals(step, binding.viewModel!!.stateFlow.value)
            Finger.tap(binding.nextButton)
        }
        // The fourth Next, with nothing granted, opens the permission screen rather than home.
        Finger.tap(binding.nextButton)
        assertEquals(R.id.destination_permission, activity.dest())

        // The permission screen: each circle asks for its group; a granted group enables the action
        // text, which opens the camera.
        val permission = activity.screen<FragmentRequestBindingImpl>()
        val icons = listOf(permission.storageIcon, permission.cameraIcon, permission.recordIcon, permission.locationIcon)
        // zip pairs the enum's entries, in declaration order, with the icons in this list, so the
        // list must follow that order; each tap must request exactly the permissions that
        // permissionsOf returns for its type.
        PermissionType.entries.zip(icons).forEach { (type, icon) ->
            Finger.tap(icon)
            assertArrayEquals(PermissionFragment.permissionsOf(type).toTypedArray(), shadowOf(activity).lastRequestedPermission.requestedPermissions)
        }
        // With no group granted, the action text keeps the disabled colour.
        assertEquals(app.getColor(R.color.permission_action_disabled), permission.actionText.currentTextColor)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // The grant takes effect once the camera circle is tapped again, and the action text turns
        // to the enabled colour.
        Finger.tap(permission.cameraIcon)
        assertEquals(app.getColor(R.color.permission_action_enabled), permission.actionText.currentTextColor)
        Finger.tap(permission.actionText)
        assertEquals(R.id.homeFragment, activity.dest())

        // Guide again with nothing granted, then camera granted before the last tap.
        assertEquals(R.id.destination_guide, splashTarget())
        activity = controller!!.get()
        binding = activity.screen()
        repeat(3) { Finger.tap(binding.nextButton) }
        // Camera granted before the fourth tap sends the guide straight home and skips the
        // permission screen.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        Finger.tap(binding.nextButton)
        assertEquals(R.id.homeFragment, activity.dest())
    }

    @Test
    fun moreOptionsStartTheirIntentsAndCloseGoesBack() {
        // Frames stay paused while the test navigates straight to More, so the splash's timer
        // cannot move the app elsewhere first.
        val activity = launch(spinning = true)
        activity.nav().navigate(R.id.bottomNavigationMoreId)
        ShadowChoreographer.setPaused(false)
        Finger.idle(500)
        val binding = activity.screen<FragmentMoreBindingImpl>()
        val shadow = shadowOf(activity)

        Finger.tap(binding.docsButton)
        val docs = shadow.nextStartedActivity
        // Docs opens as a plain VIEW intent on a fixed address.
        assertEquals(Intent.ACTION_VIEW, docs.action)
        assertEquals("https://docs.google.com/document/d/example-document-id/edit", docs.dataString)

        Finger.tap(binding.rateButton)
        val rate = shadow.nextStartedActivity
        assertEquals("market://details?id=" + activity.packageName, rate.dataString)
        // The flags must equal exactly these three, so any added flag on the rate intent fails
        // this.
        assertEquals(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK, rate.flags)

        Finger.tap(binding.shareButton)
        // Share goes through a chooser that wraps an ACTION_SEND text intent.
        val chooser = shadow.nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("Choose one", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE))
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("text/plain", share.type)
        assertEquals("Timestamp Camera", share.getStringExtra(Intent.EXTRA_SUBJECT))

        Finger.tap(binding.closeButton)
        // Close only has to leave More; the screen it returns to is not asserted.
        assertNotEquals(R.id.bottomNavigationMoreId, activity.dest())
        // System Back leaves More too.
        activity.nav().navigate(R.id.bottomNavigationMoreId)
        Finger.idle(500)
        activity.onBackPressedDispatcher.onBackPressed()
        Finger.idle(500)
        assertNotEquals(R.id.bottomNavigationMoreId, activity.dest())
    }

    private companion object {
        /**
         * The permissions splashTarget denies before each launch; a permission missing here could
         * stay granted from an earlier call.
         */
        val ALL = arrayOf(
            Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
        )
    }
}
