package app.media.playback

import com.evnerio.timestamp.library.android.utils.media.ExoPlayerUtility
import com.google.android.exoplayer2.Player

class PlaybackFocusController(val playerUtility: ExoPlayerUtility) :
    AudioFocusManager.PlaybackFocusListener {

    override fun play() {
        val currentPlayer = playerUtility.player

        // An idle player is prepared before playing; an ended one, which PlayerEventListener reports
        // as ended, is sought back to position 0 and resumePosition cleared.
        if (currentPlayer != null && currentPlayer.playbackState == Player.STATE_IDLE) {
            playerUtility.player?.prepare()
        } else if (playerUtility.player != null && playerUtility.player?.playbackState == Player.STATE_ENDED) {
            playerUtility.resumePosition = 0L

            playerUtility.player?.let {
                it.seekTo(it.currentMediaItemIndex, 0)
            }
        }

        playerUtility.playRequested = true
        playerUtility.player?.playWhenReady = true

    }

    override fun pause() {
        playerUtility.playRequested = true
        playerUtility.player?.playWhenReady = false
    }

    override fun stop() {
        playerUtility.player?.stop()
    }
}
