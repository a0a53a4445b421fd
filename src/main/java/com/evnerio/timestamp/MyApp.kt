package com.evnerio.timestamp

import android.content.Context
import app.ads.AppOpenAdManager
import app.ads.AppsFlyerLogListener
import app.di.AdsInitListener
import app.di.HiltApplication
import com.appsflyer.AppsFlyerLib
import com.google.android.gms.ads.MobileAds

/**
 * The application: Hilt injection (HiltApplication.onCreate), then the ad and attribution SDKs and
 * the app-open ad manager.
 */
class MyApp : HiltApplication() {

    lateinit var appOpenAdManager: AppOpenAdManager

    override fun onCreate() {
        instance = this
        super.onCreate()
        MobileAds.initialize(this, AdsInitListener())
        AppsFlyerLib.getInstance().init(APPSFLYER_DEV_KEY, null, this)
        AppsFlyerLib.getInstance().start(this, APPSFLYER_DEV_KEY, AppsFlyerLogListener())
        appOpenAdManager = AppOpenAdManager()
    }

    /** Told when the app-open ad is over, or when none was shown. */
    interface AdCallback : AppOpenAdManager.AdCallback

    companion object {
        // A placeholder like the ad unit ids: the source holds no AppsFlyer key.
        private const val APPSFLYER_DEV_KEY = "YOUR_APPSFLYER_DEV_KEY"

        /** Set first thing in onCreate; Java reads it as the field MyApp.instance. */
        @JvmField
        var instance: MyApp? = null

        @JvmStatic
        fun getInstance(): MyApp = instance!!

        @JvmStatic
        fun getAppInstance(): MyApp = getInstance()

        @JvmStatic
        fun appContext(): Context = getInstance().applicationContext
    }
}
