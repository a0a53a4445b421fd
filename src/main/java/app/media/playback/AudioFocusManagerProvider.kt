/*
 * Creates a new AudioFocusManager on each call, wired to the utility's context and
 * playbackFocusController; callers get it typed as Any and must cast it.
 */
package app.media.playback

import com.evnerio.timestamp.library.android.utils.media.ExoPlayerUtility

class AudioFocusManagerProvider(val utility: ExoPlayerUtility) : () -> Any {
    override fun invoke(): Any {
        return AudioFocusManager(utility.context, utility.playbackFocusController)
    }
}
