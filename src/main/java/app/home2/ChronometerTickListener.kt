/*
 * On each tick, replaces the chronometer's text with the time elapsed since its base.
 */
package app.home2

import android.os.SystemClock
import android.widget.Chronometer

/**
 * Shows the recording time as hours, minutes and seconds ("00:01:05" after 65 s), also past the
 * first hour, where the chronometer's own text would read "1:00:00".
 */
class ChronometerTickListener : Chronometer.OnChronometerTickListener {
    override fun onChronometerTick(chronometer: Chronometer) {
        // elapsedRealtime is the clock a chronometer's base uses; integer division drops the
        // partial second, so 3725.9 s shows as 01:02:05.
        val seconds = (SystemClock.elapsedRealtime() - chronometer.base) / 1000
        chronometer.text = String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
    }
}
