package app.media.playback

import com.evnerio.timestamp.library.android.utils.media.ExoPlayerUtility
import d6.p_2
import k4.c1_2
import k4.d1_2
import k4.n_2
import k4.o_2
import k4.q0_2
import k4.q1_2
import k4.r0_2
import y5.k_2

/**
 * Forwards a few player events to utility.playbackListener; nothing is sent while that listener is
 * null.
 */
class PlayerEventListener(val utility: ExoPlayerUtility) : d1_2.c_2 {

    override fun u(playWhenReady: Boolean) {
        utility.playbackListener?.onPlayingChanged(playWhenReady)
    }

    /**
     * Only states 2, 3 and 4 are forwarded; any other state is dropped.
     */
    override fun A(playbackState: Int) {
        when (playbackState) {
            3 -> {
                // With no player, onReady receives 0.
                utility.playbackListener?.onReady(utility.player?.L() ?: 0L)
            }

            2 -> utility.playbackListener?.onBuffering()
            4 -> utility.playbackListener?.onEnded()
        }
    }

    override fun m(error: o_2) {
        utility.playbackListener?.onError(error)
    }

    /**
     * Every callback from here on is empty, so those events never reach playbackListener.
     */
    override fun F(value: c1_2) {}
    override fun G(index: Int, flag: Boolean) {}
    override fun H(index: Int) {}
    override fun I(value: d1_2.a_2) {}
    override fun J(value: d1_2.b_2) {}
    override fun L(first: Int, second: Int) {}

    override fun N(reason: Int, oldPosition: d1_2.d_2, newPosition: d1_2.d_2) {
    }

    override fun P(flag: Boolean) {}
    override fun R(reason: Int, flag: Boolean) {}
    override fun S(volume: Float) {}
    override fun W(value: q1_2) {}
    override fun X(value: r0_2) {}
    override fun a0(value: o_2) {}
    override fun b(value: p_2) {}
    override fun b0(value: n_2) {}
    override fun c0(value: k_2) {}
    override fun d0(item: q0_2?, reason: Int) {}
    override fun e(value: d5.a_2) {}
    override fun g() {}
    override fun h(flag: Boolean) {}

    override fun onCues(cues: List<*>) {}
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {}
    override fun onPositionDiscontinuity() {}
    override fun onRenderedFirstFrame() {}
    override fun onRepeatModeChanged(repeatMode: Int) {}
    override fun onSeekProcessed() {}
    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}

    override fun w(value: o5.c_2) {}
    override fun x(value: Int) {}
}
