package indicator

import android.animation.ValueAnimator
import com.evnerio.timestamp.library.android.widgets.indicator.IndicatorView

/** Grows the newly selected dot of [view] as the animation runs. */
class ZoomInUpdateListener(private val view: IndicatorView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        view.indicators.getOrNull(view.currentPosition)?.radius = animation.animatedValue as Int
        view.invalidate()
    }
}

/** Shrinks the previously selected dot of [view] as the animation runs. */
class ZoomOutUpdateListener(private val view: IndicatorView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        view.indicators.getOrNull(view.previousPosition)?.radius = animation.animatedValue as Int
        view.invalidate()
    }
}
