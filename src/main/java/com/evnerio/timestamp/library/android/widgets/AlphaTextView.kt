/*
 * Makes a text view fade to half opacity while pressed and call the listener stored by
 * setOnAlphaTextListener when the finger lifts, with cancel only undoing the fade.
 */
package com.evnerio.timestamp.library.android.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView
import listener.OnViewClickListener

class AlphaTextView @JvmOverloads constructor(context: Context, attributes: AttributeSet?) :
    AppCompatTextView(context, attributes) {

    private var onAlphaTextClickListener: OnViewClickListener? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {

        // A null event skips alpha changes but is still reported as handled below.
        event?.let {
            when (event.action) {
                MotionEvent.ACTION_UP -> {
                    alpha = 1f
                    onAlphaTextClickListener?.onClick(this)
                }
                MotionEvent.ACTION_CANCEL ->{
                    alpha = 1f
                }
                else -> {
                    alpha = 0.5f
                }
            }
        }

        // Super is not called, so text selection and the base click path get no touch input.
        return true
    }

    fun setOnAlphaTextListener(onAlphaTextClickListener: OnViewClickListener) {
        this.onAlphaTextClickListener = onAlphaTextClickListener
    }
}
