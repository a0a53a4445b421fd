/*
 * Sets up the main screen once its binding is ready: a location client, MAX and AdMob
 * interstitials kept in InterstitialAdManager, a banner AdView inside bannerHome, a global layout
 * listener, Firebase remote config pushed to the view model, and a location launcher run in the
 * lifecycle scope. An immediate in-app update is checked through Play Core, and its outcome
 * returns through onActivityResult under updateRequestCode, where a failure triggers a fresh
 * check.
 */
package com.evnerio.timestamp.ui.activity

import app.ads.InterstitialAdManager
import app.ads.InterstitialLoadCallback
import android.content.Intent
import android.content.IntentSender
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import base.LayoutListener
import app.startup.LocationScopeLauncher
import app.di.HiltMainActivity
import app.startup.GeocodeResultListener
import com.applovin.mediation.ads.MaxInterstitialAd
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.evnerio.timestamp.R
import app.databinding.ActivityMainBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MainActivity : HiltMainActivity<ActivityMainBinding>() {

    /**
     * Assigned in onBindingReady; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var fusedLocationClient: FusedLocationProviderClient
    lateinit var adView: AdView
    var initialLayoutComplete = false

    /**
     * Null until checkForAppUpdate creates it, which the !! uses there rely on.
     */
    private var appUpdateManager: AppUpdateManager? = null
    private val updateRequestCode = 124
    /**
     * The Lazy from viewModels builds the view model on the first read of viewModel, here in
     * onBindingReady.
     */
    private val viewModelDelegate = viewModels<MainViewModel>()

    override fun getLayoutId()= R.layout.layout


    override fun onBindingReady() {

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)


        // The MAX interstitial is stored in the shared manager before loading, so readers of
        // maxInterstitial get the object while it loads.
        val interstitial =
            MaxInterstitialAd("YOUR_MAX_AD_UNIT_ID", this)
        InterstitialAdManager.maxInterstitial = interstitial
        interstitial.loadAd()

        val interstitialAdRequest = AdRequest.Builder().build()
        // With no AdMob interstitial held a new load starts; with one held it is dropped and no
        // load starts, so each call alternates between the two branches.
        if (InterstitialAdManager.interstitial == null) {

            InterstitialAd.load(this,
                "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID",
                interstitialAdRequest, InterstitialLoadCallback())
        } else {
            InterstitialAdManager.interstitial = null
        }
        checkForAppUpdate()
        adView = AdView(this)
        binding.bannerHome.addView(adView)
        binding.rootLayout.viewTreeObserver.addOnGlobalLayoutListener(LayoutListener(this))

        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = remoteConfigSettings {
            // Fetches within an hour of the last one are served from cache.
            minimumFetchIntervalInSeconds = 3600
        }
        remoteConfig.setConfigSettingsAsync(configSettings)
        // XML resource holding the remote config defaults
        remoteConfig.setDefaultsAsync(2132213765)
        // The defaults reach the view model at once; a successful fetch below replaces them.
        viewModel.applyRemoteConfig(remoteConfig)
        // Bound to the activity, so the listener is removed when it stops; on failure the view
        // model keeps the values applied just above.
        remoteConfig.fetchAndActivate().addOnCompleteListener(this) { task ->
            if (task.isSuccessful) {
                viewModel.applyRemoteConfig(remoteConfig)
            }
        }

        val locationScopeLauncher = LocationScopeLauncher(this)
        // The lifecycle scope is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            delay(0L)
            locationScopeLauncher(this)
        }
    }

    companion object{

        const val DEFAULT_FLAG = 0

        // Hands a location and its addresses on to the activity's view model.
        @JvmStatic
        fun locationHandler(activity: MainActivity) = GeocodeResultListener(activity, null)
    }

    val viewModel: MainViewModel get() = viewModelDelegate.value


    /**
     * Each call creates a new manager and starts the immediate flow only when an update is
     * available and allowed, or one is already in progress; otherwise nothing happens, and a
     * SendIntentException is only printed.
     */
    private fun checkForAppUpdate() {    // initialize AppUpdateManager

        appUpdateManager = AppUpdateManagerFactory.create(this)
        val appUpdateInfoTask = appUpdateManager!!.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener {
            if (it.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                it.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                try {
                    appUpdateManager!!.startUpdateFlowForResult(
                        it, AppUpdateType.IMMEDIATE, this, updateRequestCode
                    )
                } catch (e: IntentSender.SendIntentException) {
                    e.printStackTrace()
                }
            } else if (it.updateAvailability() == UpdateAvailability
                    .DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
            ) {
                // If an in-app update is already running, resume the update.
                try {
                    appUpdateManager!!.startUpdateFlowForResult(
                        it, AppUpdateType.IMMEDIATE, this, updateRequestCode)
                } catch (e: IntentSender.SendIntentException) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with other request codes go only to super.
        if (requestCode == updateRequestCode) {
            when (resultCode) {
                AppCompatActivity.RESULT_OK -> {
                    Toast.makeText(this@MainActivity.applicationContext,
                        "Update success!",
                        Toast.LENGTH_LONG).show()
                }
                // A user cancel does nothing, so the update is not offered again in this run.
                AppCompatActivity.RESULT_CANCELED -> {
                }
                else -> {
                    Toast.makeText(this@MainActivity.applicationContext,"Update Failed!",
                        Toast.LENGTH_LONG).show()
                    checkForAppUpdate()
                }
            }
        }
    }
}
