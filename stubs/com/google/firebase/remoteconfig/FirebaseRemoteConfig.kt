// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served by any registry): the config client. There is no server: every fetch fails, and the getters serve the
// defaults set from the XML resource (<defaultsMap><entry><key/><value/></entry></defaultsMap>).
package com.google.firebase.remoteconfig

import android.annotation.SuppressLint
import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.IOException
import org.xmlpull.v1.XmlPullParser

class FirebaseRemoteConfig private constructor(private val context: Context) {
    private val defaults = HashMap<String, String>()
    private var settings = FirebaseRemoteConfigSettings.Builder().build()

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        // Stored but never read, whereas the SDK applies it to fetches.
        this.settings = settings
        return Tasks.forResult(null)
    }

    fun setDefaultsAsync(resourceId: Int): Task<Void?> {
        val parser = context.resources.getXml(resourceId)
        var tag: String? = null
        var key: String? = null
        var value: String? = null
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlPullParser.START_TAG -> tag = parser.name
                XmlPullParser.TEXT -> if (tag == "key") key = parser.text.trim() else if (tag == "value") value = parser.text.trim()
                XmlPullParser.END_TAG -> {
                    if (parser.name == "entry" && key != null && value != null) defaults[key] = value
                    if (parser.name == "entry") { key = null; value = null }
                    tag = null
                }
            }
        }
        parser.close()
        return Tasks.forResult(null)
    }

    /** No server answers, so the fetch fails and nothing is activated. */
    fun fetchAndActivate(): Task<Boolean> =
        Tasks.forException(IOException("Remote Config has no server in this build"))

    /** Values are the defaults (nothing is ever activated); an unknown key gives 0. */
    fun getLong(key: String): Long = defaults[key]?.toLongOrNull() ?: 0L

    /** An unknown key gives "". */
    fun getString(key: String): String = defaults[key] ?: ""

    companion object {
        private var instance: FirebaseRemoteConfig? = null

        /** The real SDK takes the application context from its start-up provider; this one asks the framework. */
        @SuppressLint("PrivateApi")
        @JvmStatic
        @Synchronized
        fun getInstance(): FirebaseRemoteConfig {
            val app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context
            // A new instance replaces the held one whenever the current application changes,
            // whereas the SDK keeps one per FirebaseApp.
            return instance?.takeIf { it.context === app } ?: FirebaseRemoteConfig(app).also { instance = it }
        }
    }
}
