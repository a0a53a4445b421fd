/*
 * Draws a row of white anti-aliased dots, one per IndicatorItem, each at the radius its item holds
 * when the view draws. The constructor converts dp sizes to pixels once and fills the list with
 * five items at the unselected radius. onMeasure and onDraw give every dot an equal slot as wide
 * as the selected diameter plus the spacing, so a dot can grow to the selected radius without
 * moving its neighbours.
 */
package com.evnerio.timestamp.library.android.widgets.indicator;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

import indicator.IndicatorItem;

/**
 * A row of dots marking the current stamp style on the camera screen (fragment_home). The binding
 * (FragmentHomeBindingImpl) picks the dot and runs the animators: the selected dot grows from
 * radiusUnSelected to radiusSelected while the previous one shrinks back.
 */
public class IndicatorView extends View {
    // The code gives no dot count; the binding wraps the style position onto the dots.
    private static final int DOT_COUNT = 5;

    public final ArrayList<IndicatorItem> indicators = new ArrayList<>();
    public int currentPosition;
    public int previousPosition;
    public long animationDuration = 200L;
    public int radiusSelected;
    public int radiusUnSelected;
    public ValueAnimator animatorZoomIn;
    public ValueAnimator animatorZoomOut;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int spacing;

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // The casts truncate, so at density 1.5 the radii are 6 and 3 pixels (3.75 cut down) and
        // the spacing is 9.
        radiusSelected = (int) (4 * density);
        radiusUnSelected = (int) (2.5f * density);
        spacing = (int) (6 * density);
        paint.setColor(Color.WHITE);
        for (int i = 0; i < DOT_COUNT; i++) {
            indicators.add(new IndicatorItem(radiusUnSelected));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each dot takes 2 * radiusSelected + spacing; at density 2 that is 28 pixels, so five
        // dots ask for 140.
        int width = indicators.size() * (2 * radiusSelected + spacing);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(2 * radiusSelected, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Dots are centred on the actual height, which resolveSize may have made taller than the
        // selected diameter.
        float cy = getHeight() / 2f;
        for (int i = 0; i < indicators.size(); i++) {
            // Centres each dot in its slot: at density 2, dot 0 sits at x = 6 + 8 = 14 and dot 1
            // at 42.
            float cx = spacing / 2f + radiusSelected + i * (2 * radiusSelected + spacing);
            canvas.drawCircle(cx, cy, indicators.get(i).radius, paint);
        }
    }
}
