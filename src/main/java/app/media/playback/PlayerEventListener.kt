/*
 * Forwards ExoPlayer events to utility.playbackListener: changes in playing state, errors and
 * selected state changes. Each call is skipped while playbackListener is null, and player is read
 * fresh on every event.
 */
package app.media.playback

import com.evnerio.timestamp.library.android.utils.media.ExoPlayerUtility
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player

class PlayerEventListener(val utility: ExoPlayerUtility) : Player.Listener {

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        utility.playbackListener?.onPlayingChanged(isPlaying)
    }

    /**
     * Only buffering, ready and ended are forwarded; any other state is dropped.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_READY -> {
                // If the player is null when the event arrives, the duration falls back to 0.
                utility.playbackListener?.onReady(utility.player?.duration ?: 0L)
            }

            Player.STATE_BUFFERING -> utility.playbackListener?.onBuffering()
            Player.STATE_ENDED -> utility.playbackListener?.onEnded()
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        utility.playbackListener?.onError(error)
    }
}
