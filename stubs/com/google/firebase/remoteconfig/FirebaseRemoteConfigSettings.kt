// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served by any registry): the config settings.
package com.google.firebase.remoteconfig

/**
 * Lacks the SDK's fetchTimeoutInSeconds setting.
 */
class FirebaseRemoteConfigSettings private constructor(val minimumFetchIntervalInSeconds: Long) {
    class Builder {
        /** The SDK's default is 12 hours. */
        var minimumFetchIntervalInSeconds: Long = 43200L

        fun build() = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds)
    }
}
