/*
 * Applies the same debounce as DebouncedClickListener, but as a plain View.OnClickListener that
 * runs a lambda on each accepted click.
 */
package app.utils

import android.os.SystemClock
import android.view.View

abstract class LambdaClickListener(
	val intervalMillis: Long,
	private val action: (View) -> Unit
) : View.OnClickListener {
	final override fun onClick(v: View) {
		if (SystemClock.elapsedRealtime() - lastClickTime < intervalMillis) return
		lastClickTime = SystemClock.elapsedRealtime()
		action(v)
	}
}
