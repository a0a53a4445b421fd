/*
 * Ignores clicks that arrive within intervalMillis of the last accepted click and hands the rest
 * to onDebouncedClick, tracking time in the shared lastClickTime.
 */
package app.utils

import android.os.SystemClock
import android.view.View
import listener.OnViewClickListener

abstract class DebouncedClickListener(val intervalMillis: Long) : OnViewClickListener {
	final override fun onClick(view: View) {
		// elapsedRealtime is monotonic, so wall-clock changes cannot unblock or freeze clicks.
		if (SystemClock.elapsedRealtime() - lastClickTime < intervalMillis) return
		lastClickTime = SystemClock.elapsedRealtime()
		onDebouncedClick(view)
	}

	abstract fun onDebouncedClick(v: View)
}
