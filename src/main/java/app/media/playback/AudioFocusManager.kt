/*
 * Asks the system for audio focus on behalf of media playback and starts or defers playback
 * through the listener depending on the answer. On Android O and later it builds one
 * AudioFocusRequest and reuses it. That request carries media/music attributes and sends focus
 * changes to focusCallback on the main-thread handler. Older versions use the deprecated
 * stream-based request and abandon calls with the same callback. abandonFocus gives focus back and
 * cancels any pending delayed stop.
 */
package app.media.playback

import android.os.Build
import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import util.FileUtils

class AudioFocusManager(context: Context, val listener: PlaybackFocusListener) {

    val audioManager =
        context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /**
     * Guards the handling of the request result in requestFocus, which is the only place in this
     * class that holds it.
     */
    val lock = Any()
    /**
     * Bound to the main looper, so on O and later focus changes reach focusCallback on the main
     * thread; it also hosts delayedStopRunnable.
     */
    val handler = Handler(Looper.getMainLooper())
    val delayedStopRunnable = Runnable { listener.stop() }

    var focusRequest: AudioFocusRequest? = null
    var resumeOnFocusGain = false
    var playbackDelayed = false
    val focusCallback = PlaybackOnFocusChangeListener(this)

    fun requestFocus() {
        if (FileUtils.isSdkAtLeast(Build.VERSION_CODES.O)) {
            // The request is built only once, so abandonFocus passes the same object that was
            // requested, which the system needs in order to match the two.
            if (focusRequest == null) {
                focusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN).apply {
                    setAudioAttributes(
                        AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .build()
                    )
                    // With delayed gain accepted, the system may answer DELAYED instead of
                    // failing; playback does not start then, only playbackDelayed is set.
                    setAcceptsDelayedFocusGain(true)
                    setOnAudioFocusChangeListener(focusCallback, handler)
                }.build()
            }

            // This is never null here, because the branch above has just created it if it was
            // missing.
            val result = audioManager.requestAudioFocus(focusRequest!!)
            synchronized(lock) {
                when (result) {
                    // Only a granted result starts playback; a failed result falls through both
                    // cases and does nothing.
                    AudioManager.AUDIOFOCUS_REQUEST_GRANTED -> listener.play()
                    AudioManager.AUDIOFOCUS_REQUEST_DELAYED -> playbackDelayed = true
                }
            }
        } else {
            @Suppress("DEPRECATION")
            val result = audioManager.requestAudioFocus(
                focusCallback,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN
            )
            // There is no delayed-gain case before O, so playbackDelayed is never set on this
            // path.
            if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                listener.play()
            }
        }
    }

    fun abandonFocus() {
        // The pending stop is cancelled first, so it cannot fire after focus has already been
        // released.
        handler.removeCallbacks(delayedStopRunnable)
        if (FileUtils.isSdkAtLeast(Build.VERSION_CODES.O)) {
            // If requestFocus never ran on this version, focusRequest is null and nothing is
            // abandoned.
            focusRequest?.let { audioManager.abandonAudioFocusRequest(it) }
        } else {
            @Suppress("DEPRECATION")
            audioManager.abandonAudioFocus(focusCallback)
        }
    }

    interface PlaybackFocusListener {
        fun play()
        fun pause()
        fun stop()
    }
}
