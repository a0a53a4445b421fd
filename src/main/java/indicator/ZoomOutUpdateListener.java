/*
 * Applies each frame of an integer radius animation to the dot at previousPosition, then redraws.
 * It works alongside the zoom-in listener, which grows the newly selected dot.
 */
package indicator;

import android.animation.ValueAnimator;

import com.evnerio.timestamp.library.android.widgets.indicator.IndicatorView;

/**
 * Shrinks the previously selected dot of an IndicatorView. When the same dot is selected again
 * the binding moves previousPosition past it, which may be past the last dot: nothing shrinks then.
 */
public final class ZoomOutUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final IndicatorView view;

    public ZoomOutUpdateListener(IndicatorView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (view.previousPosition < view.indicators.size()) {
            // Only an Integer-valued animator fits this cast.
            view.indicators.get(view.previousPosition).radius = (Integer) animation.getAnimatedValue();
            view.invalidate();
        }
    }
}
