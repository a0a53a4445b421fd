/*
 * Dims a FrameLayout to half opacity while touched and restores it on up or cancel, reporting the
 * tap to the listener given to setOnAlphaLayoutListener.
 */
package com.evnerio.timestamp.library.android.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import listener.OnViewClickListener

class AlphaFrameLayout @JvmOverloads constructor(context: Context, attributes: AttributeSet?) :
    FrameLayout(context, attributes) {

    private var onAlphaFrameClickListener: OnViewClickListener? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {

        event?.let {
            when (event.action) {
                // The listener fires on every up, wherever the finger lifts; a cancel only
                // restores alpha.
                MotionEvent.ACTION_UP -> {
                    alpha = 1f
                    onAlphaFrameClickListener?.onClick(this)
                }
                MotionEvent.ACTION_CANCEL ->{
                    alpha = 1f
                }
                else -> {
                    alpha = 0.5f
                }
            }
        }

        // Always true, so the frame takes all touch events and the inherited click handling never
        // runs.
        return true
    }

    fun setOnAlphaLayoutListener(onAlphaFrameClickListener: OnViewClickListener) {
        this.onAlphaFrameClickListener = onAlphaFrameClickListener
    }
}
