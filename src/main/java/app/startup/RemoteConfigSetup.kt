/*
 * Sets Remote Config so fetches reuse cached values for 3600 seconds (one hour).
 */
package app.startup

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

object RemoteConfigSetup : (FirebaseRemoteConfigSettings.Builder) -> Unit {
    override fun invoke(settings: FirebaseRemoteConfigSettings.Builder) {
        settings.minimumFetchIntervalInSeconds = 3600L
    }
}
