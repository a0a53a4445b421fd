/*
 * Application class. It publishes itself through a static accessor, starts the Mobile Ads SDK, and
 * creates one app-open ad manager per process.
 */
package com.evnerio.timestamp

import android.content.Context
import app.ads.AppOpenAdManager
import app.di.AdsInitListener
import app.di.HiltApplication
import com.google.android.gms.ads.MobileAds

/**
 * The application: Hilt injection (HiltApplication.onCreate), then the ads SDK and the app-open ad
 * manager.
 */
class MyApp : HiltApplication() {

    /**
     * Reading this before onCreate has run throws UninitializedPropertyAccessException.
     */
    lateinit var appOpenAdManager: AppOpenAdManager

    override fun onCreate() {
        // Set before super.onCreate, so anything that super.onCreate runs can already reach the
        // instance.
        instance = this
        super.onCreate()
        MobileAds.initialize(this, AdsInitListener())
        appOpenAdManager = AppOpenAdManager()
    }

    /** Told when the app-open ad is over, or when none was shown. */
    interface AdCallback : AppOpenAdManager.AdCallback

    companion object {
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
