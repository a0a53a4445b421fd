/*
 * Builds a horizontal option row in code: check icon, label, a weighted content text and a
 * tappable arrow are added in that order in init, and the label is read once from the XML's
 * android:text. Callers then drive the row through the setters; separate row and arrow listeners
 * let the two targets do different things.
 */
package com.evnerio.timestamp.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.evnerio.timestamp.R

/**
 * One option row of the stamp editor: a check mark, the option's name (the layout's android:text),
 * its content text and an arrow. A click on the row goes to [OptionListener.onClick], a click on
 * the arrow to [OptionListener.onArrowClick].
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
    private val labelView = TextView(context)
    private val contentView = TextView(context)
    val arrowView = ImageView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // Converts dp to whole pixels, truncating, e.g. 12dp at density 2.75 gives 33.
        val px = { dp: Int -> (dp * resources.displayMetrics.density).toInt() }
        addView(checkView, LayoutParams(px(24), px(24)))
        // Reads android:text once and recycles the TypedArray at once; with no such attribute the
        // label stays empty.
        context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text)).run { labelView.text = getText(0); recycle() }
        labelView.textSize = 16f
        labelView.setTextColor(context.getColor(R.color.text_normal))
        addView(labelView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { marginStart = px(12) })
        contentView.gravity = Gravity.END
        // A colour state list, so setOptionContentEnable switches the content colour.
        contentView.setTextColor(context.getColorStateList(R.color.stampedit_option_content))
        // Width 0 with weight 1 gives the content all width left by the fixed views, so its text
        // sits end-aligned against the arrow.
        addView(contentView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f).apply { marginStart = px(12) })
        // A finger-sized arrow: 48dp around its 24dp art.
        addView(arrowView, LayoutParams(px(48), px(48)))
        arrowView.setPadding(px(12), px(12), px(12), px(12))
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
