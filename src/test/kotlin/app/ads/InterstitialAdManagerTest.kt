/*
 * Tests InterstitialAdManager's capped interstitial flow, the MAX listener's retry backoff and
 * close handling, and AppOpenAdManager's no-ad path under Robolectric. Each test drives the
 * manager through its shared static state, which setUp resets, and counts completions through one
 * listener. Some outcomes show only after the main looper runs: a finished AdMob load and a
 * delayed MAX retry. Those tests advance the looper explicitly, by a chosen number of seconds
 * where timing matters.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class InterstitialAdManagerTest {
    private lateinit var activity: FragmentActivity
    /**
     * Counts onDone calls, so a test can check that each path completes exactly once.
     */
    private var done = 0
    private val listener = object : InterstitialAdManager.AdCompletionListener {
        override fun onDone() { done++ }
    }

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The manager's fields live on InterstitialAdManager itself rather than on an instance, so
        // they outlast a test; without this reset, one test's lastShownTime or loadAttempts would
        // change the next test's result.
        InterstitialAdManager.apply { lastShownTime = 0; isLoading = false; loadAttempts = 0; interstitial = null }
        // Every test starts from a new MAX interstitial with a load requested; the backoff test
        // keeps this instance to tell whether a retry replaced it.
        InterstitialAdManager.maxInterstitial = MaxInterstitialAd("unit", activity).also { it.loadAd() }
    }

    /**
     * Reads the click counter that showAdWithCapping increments in the "TIMESTAMP" preferences on
     * each call, shown or capped.
     */
    private fun clicks() = activity.getSharedPreferences("TIMESTAMP", Context.MODE_PRIVATE).getInt("ClickItem", 0)

    @Test
    fun noAdReadyCompletesAtOnce() {
        InterstitialAdManager.showAdWithCapping(activity, listener)
        assertEquals(1, done)
        assertEquals(1, clicks())
        assertTrue(InterstitialAdManager.isLoading) // an AdMob load was started for next time
        // Running the main looper lets the started AdMob load finish, which clears isLoading.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(InterstitialAdManager.isLoading)
    }

    @Test
    fun callInsideCappingIntervalSkipsTheAd() {
        activity.getSharedPreferences("TIMESTAMP", Context.MODE_PRIVATE).edit().putInt("capping_ads", 30).apply()
        // With capping at 30 s, an ad that closed 29 s ago falls inside the window, so the call
        // completes with no ad tried.
        InterstitialAdManager.lastShownTime = System.currentTimeMillis() - 29_000 // an ad closed 29 s ago
        InterstitialAdManager.showAdWithCapping(activity, listener)
        assertEquals(1, done)
        assertFalse(InterstitialAdManager.isLoading) // capped: no ad tried
        // Moving lastShownTime back 2 s makes the gap 31 s, past the 30 s cap, so this call tries
        // an ad and starts a load.
        InterstitialAdManager.lastShownTime -= 2_000
        InterstitialAdManager.showAdWithCapping(activity, listener)
        assertEquals(2, done)
        assertTrue(InterstitialAdManager.isLoading)
        assertEquals(2, clicks())
    }

    @Test
    fun maxRetryBackOffStopsGrowingAt64Seconds() {
        // Six earlier failures put this failure at the ceiling: the retry waits 64 s, and later
        // failures wait no longer.
        InterstitialAdManager.loadAttempts = 6
        val failed = InterstitialAdManager.maxInterstitial
        MaxInterstitialListener(activity, listener).onAdLoadFailed("unit", object : MaxError {})
        assertEquals(7, InterstitialAdManager.loadAttempts)
        // At 63 s the original instance is still held; only the full 64 s triggers the
        // replacement.
        shadowOf(Looper.getMainLooper()).idleFor(63, TimeUnit.SECONDS)
        assertSame(failed, InterstitialAdManager.maxInterstitial)
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        assertNotSame(failed, InterstitialAdManager.maxInterstitial)
        // The new instance's own failure reaches the listener, so the backoff goes on.
        assertEquals(8, InterstitialAdManager.loadAttempts)
    }

    @Test
    fun closingOrFailingMaxAdKeepsTheHeldAdMobAd() {
        val held = object : InterstitialAd() {
            override fun getFullScreenContentCallback(): FullScreenContentCallback? = null
            override fun setFullScreenContentCallback(callback: FullScreenContentCallback) {}
            override fun show(activity: Activity) {}
        }
        InterstitialAdManager.interstitial = held
        // Hiding and a display failure each complete the listener once, giving 2, and neither
        // touches the held AdMob interstitial.
        MaxInterstitialListener(activity, listener).onAdHidden(object : MaxAd {})
        MaxInterstitialListener(activity, listener).onAdDisplayFailed(object : MaxAd {}, object : MaxError {})
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(held, InterstitialAdManager.interstitial)
        assertEquals(2, done)
    }

    @Test
    fun appOpenAdWithNoAdCompletesAtOnce() {
        var completed = false
        // With no app-open ad loaded, showAd calls onComplete before it returns, so the flag is
        // already set when the assert runs.
        AppOpenAdManager().showAd(activity, object : AppOpenAdManager.AdCallback {
            override fun onComplete() { completed = true }
        })
        assertTrue(completed)
    }
}
