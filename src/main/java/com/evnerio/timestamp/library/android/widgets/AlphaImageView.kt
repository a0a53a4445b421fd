/*
 * Turns an image view into a pressable control: onTouchEvent halves alpha during a touch and, on
 * finger lift, resets it and calls the listener set through setOnAlphaImageListener.
 */
package com.evnerio.timestamp.library.android.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import listener.OnViewClickListener

class AlphaImageView @JvmOverloads constructor(context: Context, attributes: AttributeSet?) :
    AppCompatImageView(context, attributes) {

    /**
     * Holds at most one listener, replaced on each set; until one is set, taps only change alpha.
     */
    private var onAlphaImageClickListener: OnViewClickListener? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {

        event?.let {
            when (event.action) {
                MotionEvent.ACTION_UP -> {
                    alpha = 1f
                    onAlphaImageClickListener?.onClick(this)
                }
                MotionEvent.ACTION_CANCEL ->{
                    alpha = 1f
                }
                else -> {
                    // Any action other than up or cancel, including each move, sets alpha to 0.5
                    // again.
                    alpha = 0.5f
                }
            }
        }

        // Consumes every event, so parent views never see these touches.
        return true
    }

    fun setOnAlphaImageListener(onAlphaImageClickListener: OnViewClickListener) {
        this.onAlphaImageClickListener = onAlphaImageClickListener
    }
}
