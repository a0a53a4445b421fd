package app.media.playback

import android.media.AudioManager

/**
 * Audio focus changes for [AudioFocusManager]: a delayed or interrupted playback resumes on gain,
 * a transient loss pauses, a lasting loss pauses and stops after 30 s.
 */
class PlaybackOnFocusChangeListener(private val manager: AudioFocusManager) :
    AudioManager.OnAudioFocusChangeListener {

    override fun onAudioFocusChange(focusChange: Int) {
        when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN -> {
                manager.handler.removeCallbacks(manager.delayedStopRunnable)
                val resume = synchronized(manager.lock) {
                    val wanted = manager.playbackDelayed || manager.resumeOnFocusGain
                    manager.playbackDelayed = false
                    manager.resumeOnFocusGain = false
                    wanted
                }
                if (resume) manager.listener.play()
            }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                synchronized(manager.lock) {
                    manager.resumeOnFocusGain = true
                    manager.playbackDelayed = false
                }
                manager.listener.pause()
            }
            AudioManager.AUDIOFOCUS_LOSS -> {
                synchronized(manager.lock) {
                    manager.resumeOnFocusGain = false
                    manager.playbackDelayed = false
                }
                manager.listener.pause()
                manager.handler.postDelayed(manager.delayedStopRunnable, 30_000L)
            }
        }
    }
}
