package app.startup

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings as ConfigSettings

object RemoteConfigSetup : (ConfigSettings.Builder) -> Unit {
    override fun invoke(settings: ConfigSettings.Builder) {
        // 3600 seconds sets one hour as the remote config fetch interval.
        settings.minimumFetchIntervalInSeconds = 3600L
    }
}
