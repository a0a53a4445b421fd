/*
 * Attaches a debounced click handler to any view, choosing the setter by widget type. The alpha
 * widgets get their own listener hooks wrapped in DebouncedClickListener, and any other view gets
 * a LambdaClickListener through setOnClickListener.
 */
package app.utils

import android.view.View
import app.widgets.AlphaLayout
import com.evnerio.timestamp.library.android.widgets.AlphaConstraintLayout
import com.evnerio.timestamp.library.android.widgets.AlphaFrameLayout
import com.evnerio.timestamp.library.android.widgets.AlphaImageView
import com.evnerio.timestamp.library.android.widgets.AlphaTextView

// Shared by every debounced listener, so a click on one view blocks all others for the interval
var lastClickTime = 0L

/**
 * With intervalMillis 500, a tap at 1000 ms runs onClick. A tap on any view at 1300 ms is then
 * dropped, since 300 < 500, and a tap at 1600 ms runs.
 */
fun View.setDebouncedClickListener(intervalMillis: Long, onClick: (View) -> Unit) {
	when (this) {
		is AlphaTextView -> setOnAlphaTextListener(object : DebouncedClickListener(intervalMillis) {
			override fun onDebouncedClick(v: View) {
				onClick(v)
			}
		})

		is AlphaFrameLayout -> setOnAlphaLayoutListener(object :
			DebouncedClickListener(intervalMillis) {
			override fun onDebouncedClick(v: View) {
				onClick(v)
			}
		})

		is AlphaImageView -> setOnAlphaImageListener(object : DebouncedClickListener(intervalMillis) {
			override fun onDebouncedClick(v: View) {
				onClick(v)
			}
		})

		is AlphaLayout -> setOnAlphaLayoutListener(object :
			DebouncedClickListener(intervalMillis) {
			override fun onDebouncedClick(v: View) {
				onClick(v)
			}
		})

		is AlphaConstraintLayout -> setOnAlphaLayoutListener(object :
			DebouncedClickListener(intervalMillis) {
			override fun onDebouncedClick(v: View) {
				onClick(v)
			}
		})

		else -> setOnClickListener(object : LambdaClickListener(intervalMillis, onClick) {})
	}
}
