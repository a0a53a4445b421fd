package com.evnerio.timestamp.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.evnerio.timestamp.R

/**
 * One option row of the stamp editor: a check mark, the option's content text and an arrow.
 * A click on the row goes to [OptionListener.onClick], a click on the arrow to
 * [OptionListener.onArrowClick].
 */
class OptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    interface OptionListener {
        fun onClick()
        fun onArrowClick()
    }

    private val checkView = ImageView(context)
    private val contentView = TextView(context)
    private val arrowView = ImageView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(checkView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(contentView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(arrowView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        arrowView.setImageResource(R.drawable.ic_expand_arrow)
    }

    fun setOptionListener(listener: OptionListener) {
        setOnClickListener { listener.onClick() }
        arrowView.setOnClickListener { listener.onArrowClick() }
    }

    fun setOptionContent(content: String) {
        contentView.text = content
    }

    /** Rows never given a checked state (date, time) show no check mark. */
    fun setOptionChecked(checked: Boolean) {
        checkView.setImageResource(if (checked) R.drawable.ic_enable else R.drawable.ic_disables)
    }

    fun setOptionContentEnable(enabled: Boolean) {
        contentView.isEnabled = enabled
    }
}
