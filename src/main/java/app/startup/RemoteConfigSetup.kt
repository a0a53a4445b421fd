package app.startup

import config.ConfigSettings

object RemoteConfigSetup : (ConfigSettings.Builder) -> Unit {
    override fun invoke(settings: ConfigSettings.Builder) {
        // 3600 seconds sets one hour as the remote config fetch interval.
        settings.fetchIntervalSeconds = 3600L
    }
}
