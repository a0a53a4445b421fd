/*
 * Sends the player's current position to playbackListener every 200 ms by reposting itself on
 * utility.handler. The loop ends once player is null, because nothing is reposted then.
 */
package app.media.playback

import com.evnerio.timestamp.library.android.utils.media.ExoPlayerUtility

class PlaybackProgressTicker(val utility: ExoPlayerUtility) : Runnable {
    override fun run() {
        utility.player?.let {
            val progress = it.currentPosition
            utility.playbackListener?.onProgress(progress)
            utility.handler.postDelayed(this, 200)
        }
    }
}
