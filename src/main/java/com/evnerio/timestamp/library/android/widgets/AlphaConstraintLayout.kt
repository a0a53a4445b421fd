/*
 * Gives a ConstraintLayout press feedback: touches drop its opacity to half, and lifting the
 * finger restores it and calls the listener stored by setOnAlphaLayoutListener.
 */
package com.evnerio.timestamp.library.android.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import listener.OnViewClickListener

class AlphaConstraintLayout @JvmOverloads constructor(context: Context, attributes: AttributeSet?) :
    ConstraintLayout(context, attributes) {

    private var onAlphaLayoutClickListener: OnViewClickListener? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {

        event?.let {

            when (event.action) {

                MotionEvent.ACTION_UP -> {
                    alpha = 1f
                    onAlphaLayoutClickListener?.onClick(this)
                }
                MotionEvent.ACTION_CANCEL -> {
                    alpha = 1f
                }
                else -> {
                    // Down, move and every other action dim the view, so alpha stays at 0.5 until
                    // an up or cancel arrives.
                    alpha = 0.5f
                }
            }
        }
        // Returning true for every event, null included, keeps the whole gesture here, and since
        // super is never called the standard click listener receives no taps.
        return true
    }

    fun setOnAlphaLayoutListener(onAlphaLayoutClickListener: OnViewClickListener) {
        this.onAlphaLayoutClickListener = onAlphaLayoutClickListener
    }
}
