/*
 * Lifecycle-bound wrapper around an ExoPlayer attached to a StyledPlayerView. The observed
 * lifecycle drives the player's life: onStart builds it and reloads the remembered item, and
 * onStop saves position and play intent and then releases it. Control methods act on the live
 * player when there is one and otherwise only update the remembered state. Starting playback goes
 * through the audio focus manager, and pausing goes through the focus controller. Progress ticks
 * run on a main-thread handler between start and stop.
 */
package com.evnerio.timestamp.library.android.utils.media

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.media.playback.AudioFocusManager
import app.media.playback.AudioFocusManagerProvider
import app.media.playback.PlaybackFocusController
import app.media.playback.PlaybackProgressTicker
import app.media.playback.PlayerEventListener
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView

/**
 * Owns one ExoPlayer for a StyledPlayerView, following the lifecycle it observes: the player is
 * built on start and released on stop, keeping the media item and position in between.
 */
class ExoPlayerUtility(val playerView: StyledPlayerView, val context: Context) : DefaultLifecycleObserver {

    /** Every callback is optional; the default forms forward to their other names. */
    interface PlaybackListener {
        fun onReady() {}
        /**
         * A non-null duration reaches onDurationChanged before onReady. Overriding this form
         * yourself stops both forwards.
         */
        fun onReady(duration: Long?) { duration?.let { onDurationChanged(it) }; onReady() }
        fun onBuffering() {}
        /**
         * Calls onCompletion and then onPlaybackEnded.
         */
        fun onEnded() { onCompletion(); onPlaybackEnded() }
        fun onCompletion() {}
        fun onPlaybackEnded() {}
        fun onError(error: PlaybackException) { onPlayerError(error) }
        fun onPlayerError(error: PlaybackException) {}
        fun onPlayingChanged(isPlaying: Boolean) { onIsPlayingChanged(isPlaying) }
        fun onIsPlayingChanged(isPlaying: Boolean) {}
        fun onDurationChanged(duration: Long) {}
        fun onPositionChanged(position: Long) {}
        fun onBufferedPositionChanged(position: Long) {}
        /**
         * Forwards to onPositionChanged, so override either onProgress or onPositionChanged but
         * not both.
         */
        fun onProgress(position: Long) { onPositionChanged(position) }
        fun onPlaybackReset() {}
    }

    /**
     * Read only by prepare, so a change applies to the next item, not the one already loaded.
     */
    var autoPlay = true
    /** Whether the view shows its own controls; the layout's use_controller gives the default. */
    var isShowController = playerView.useController
    var returnControllerDetail = true
    var playbackListener: PlaybackListener? = null
    /**
     * listener, playbackStateListener and playbackListener share one field; setting any of them
     * replaces the listener for all three.
     */
    var listener: PlaybackListener?
        get() = playbackListener
        set(value) { playbackListener = value }
    var playbackStateListener: PlaybackListener?
        get() = playbackListener
        set(value) { playbackListener = value }

    /**
     * onStart posts the progress ticker here, and onStop removes any pending posts of it.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Null before the first onStart and after each onStop. Control calls in that window only
     * change the remembered fields.
     */
    var player: ExoPlayer? = null
    val playerUtil: ExoPlayer? get() = player
    val playbackFocusController = PlaybackFocusController(this)
    /**
     * Created on the first request to play, not when the utility is built.
     */
    private val audioFocusManager by lazy { AudioFocusManagerProvider(this)() as AudioFocusManager }
    private val progressTicker = PlaybackProgressTicker(this)
    private val eventListener = PlayerEventListener(this)

    /**
     * Survives onStop, so the next onStart can reload the same item.
     */
    private var mediaItem: MediaItem? = null
    /**
     * Example: stopped at 12000 ms while playing, this holds 12000 and playRequested holds true,
     * so the next start loads at 12000 and plays.
     */
    var resumePosition = 0L
    var playRequested = false
    var seekPosition = 0L
    var seekProgress: Long
        get() = seekPosition
        set(value) { seekPosition = value }
    private var playingBeforeSeek = false

    override fun onStart(owner: LifecycleOwner) {
        // A player is built only if none exists; the remembered item, if any, is loaded at
        // resumePosition with the saved play intent.
        if (player == null) {
            player = ExoPlayer.Builder(context).build().also {
                it.addListener(eventListener)
                playerView.player = it
                // Applied to each new player, so a change to isShowController takes effect from
                // the next start.
                playerView.useController = isShowController
                mediaItem?.let { item -> load(it, item) }
            }
        }
        handler.post(progressTicker)
    }

    override fun onStop(owner: LifecycleOwner) {
        // The ticker is removed before release, so no tick runs against a released player.
        handler.removeCallbacks(progressTicker)
        player?.let {
            // Captured before release, since release discards the player's position and play
            // state.
            resumePosition = it.currentPosition
            playRequested = it.playWhenReady
            it.removeListener(eventListener)
            it.release()
        }
        // Detaching the view keeps it from holding the released player.
        playerView.player = null
        player = null
    }

    private fun load(player: ExoPlayer, item: MediaItem) {
        // Starts the item at resumePosition rather than at its beginning.
        player.setMediaItem(item, resumePosition)
        player.playWhenReady = playRequested
        player.prepare()
    }

    /** The item plays from its start, at once only when autoPlay is set. */
    fun prepare(item: MediaItem) {
        // Resets position and play intent, so a new item never inherits the previous item's
        // position.
        resumePosition = 0L
        playRequested = autoPlay
        mediaItem = item
        // With no live player the item is only stored, and onStart loads it.
        player?.let { load(it, item) }
    }

    fun setMediaItem(item: MediaItem) = prepare(item)

    fun setPlaying(playing: Boolean) {
        // Playing is routed through audio focus and pausing through the focus controller, not
        // straight to the player.
        if (playing) audioFocusManager.requestFocus() else playbackFocusController.pause()
    }

    fun pause() = setPlaying(false)

    fun resume() = setPlaying(true)

    fun pauseIfPlaying(resume: Boolean) {
        // Does nothing unless the player is actually playing at this moment.
        if (player?.isPlaying == true) {
            player?.playWhenReady = false
            playRequested = resume
        }
    }

    /** The play control: playback that goes on stops; stopped, paused or ended playback plays again. */
    fun togglePlayback() {
        // going is null when there is no player, which counts as not going.
        val going = player?.run { playWhenReady && playbackState != Player.STATE_IDLE && playbackState != Player.STATE_ENDED }
        if (going != true) return setPlaying(true)
        playRequested = false
        // stop() leaves the player in STATE_IDLE with its item kept; playback starts again only
        // after prepare().
        player?.stop()
    }

    fun restart() {
        // resumePosition is zeroed as well, so a stop before the next save also restarts from the
        // beginning.
        resumePosition = 0L
        player?.seekTo(0L)
        playbackListener?.onPlaybackReset()
        setPlaying(true)
    }

    fun seekTo(position: Long) {
        // Kept even without a player, because endSeek seeks to this value.
        seekPosition = position
        player?.seekTo(position)
    }

    /**
     * Widens an Int position, such as a SeekBar's progress, to milliseconds as a Long.
     */
    fun seekPosition(position: Int) = seekTo(position.toLong())

    /** Playback holds while the user drags, and goes on afterwards only if it was playing. */
    fun beginSeek() {
        // Example: while playing, this records true and holds playback. A drag to 30000 then ends
        // with endSeek, which seeks to 30000 and plays again. If playback was paused before the
        // drag, it stays paused.
        playingBeforeSeek = player?.playWhenReady == true
        player?.playWhenReady = false
    }

    fun endSeek() {
        player?.seekTo(seekPosition)
        if (playingBeforeSeek) setPlaying(true)
    }

    fun startSeeking() = beginSeek()

    fun stopSeeking() = endSeek()
}
