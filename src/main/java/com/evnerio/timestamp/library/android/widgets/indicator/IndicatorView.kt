package com.evnerio.timestamp.library.android.widgets.indicator

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import indicator.IndicatorItem

/**
 * A row of dots marking the selected stamp on the camera screen. The home binding picks the dot
 * (a position past the last dot wraps round) and animates the selected dot up to [radiusSelected]
 * while the previous one shrinks back to [radiusUnSelected].
 */
class IndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density

    @JvmField var radiusSelected = (4 * density).toInt()
    @JvmField var radiusUnSelected = (2.5f * density).toInt()
    @JvmField var animationDuration = 200L
    @JvmField var currentPosition = 0
    @JvmField var previousPosition = 0
    @JvmField var animatorZoomIn: ValueAnimator? = null
    @JvmField var animatorZoomOut: ValueAnimator? = null

    /** The dots, three of them; the first starts selected. */
    @JvmField val indicators = arrayListOf(
        IndicatorItem(radiusSelected), IndicatorItem(radiusUnSelected), IndicatorItem(radiusUnSelected)
    )

    private val spacing = (6 * density).toInt()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = indicators.size * 2 * radiusSelected + (indicators.size - 1) * spacing + paddingLeft + paddingRight
        val h = 2 * radiusSelected + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val cy = height / 2f
        indicators.forEachIndexed { i, dot ->
            val cx = paddingLeft + radiusSelected + i * (2 * radiusSelected + spacing).toFloat()
            paint.alpha = if (i == currentPosition) 255 else 128
            canvas.drawCircle(cx, cy, dot.radius.toFloat(), paint)
        }
    }
}
