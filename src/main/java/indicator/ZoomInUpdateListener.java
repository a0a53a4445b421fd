/*
 * Applies each frame of an integer radius animation to the dot at currentPosition, then redraws.
 */
package indicator;

import android.animation.ValueAnimator;

import com.evnerio.timestamp.library.android.widgets.indicator.IndicatorView;

/** Grows the selected dot of an IndicatorView with the animated radius. */
public final class ZoomInUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final IndicatorView view;

    public ZoomInUpdateListener(IndicatorView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The bound check leaves the dots alone when currentPosition is past the list, for example
        // when there are no dots.
        if (view.currentPosition < view.indicators.size()) {
            // The animator must produce Integer values, or this cast fails.
            view.indicators.get(view.currentPosition).radius = (Integer) animation.getAnimatedValue();
            view.invalidate();
        }
    }
}
