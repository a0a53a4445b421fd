/*
 * Keeps a stamp image inside a bounds frame while it is dragged or pinched, snapping it to the
 * frame's edges and centre lines. Touches feed a ScaleGestureDetector, a GestureDetector for taps
 * and flings, and a raw-coordinate drag; every move or scale ends in moveBy, which snaps and then
 * clamps. Placing is posted so it runs after measuring, and the asked-for place, a location or
 * centring, is remembered so a frame resize applies it again. bounds and visualRect share the
 * parent's coordinates, which viewLocation turns into fractions.
 */
package com.evnerio.timestamp.widgets

import android.content.Context
import android.graphics.Bitmap
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import app.model.ViewLocation
import kotlin.math.abs

/**
 * The stamp drawn over the camera or media preview. It can be dragged and pinched inside
 * [boundsView]; while it moves, [GestureListener.onBoundsChanged] reports which alignment guides
 * (edges and centre lines of the bounds) it touches. A tap and horizontal flings are reported too.
 *
 * [viewLocation] gives the stamp's place as fractions of the bounds (x, y of its top-left corner)
 * plus its scale, so the same place can be found again on a frame of another size.
 */
class DynamicImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    interface GestureListener {
        fun onSwipeLeft()
        fun onSwipeRight()
        /**
         * hCenter compares centre y values (the horizontal centre line), vCenter compares centre x
         * values.
         */
        fun onBoundsChanged(top: Boolean, start: Boolean, end: Boolean, bottom: Boolean, hCenter: Boolean, vCenter: Boolean)
        fun onTouchEnd()
        fun onTap()
    }

    /** The frame the stamp is kept in; the parent when unset. */
    var boundsView: View? = null
        set(value) {
            // The resize listener moves with the frame, so only the current frame re-places the
            // stamp.
            field?.removeOnLayoutChangeListener(boundsSized)
            field = value
            value?.addOnLayoutChangeListener(boundsSized)
        }

    // A frame sized by its media (a photo still loading, or the next one shown) gets its size after
    // the stamp was placed: the stamp is placed again then, as it was asked to be.
    private val boundsSized = View.OnLayoutChangeListener { _, l, t, r, b, oldL, oldT, oldR, oldB ->
        if (r > l && b > t && (r - l != oldR - oldL || b - t != oldB - oldT)) if (centred) centerView(null) else setViewLocation(location)
    }
    /**
     * Set by centerView; cleared by setViewLocation, a finished gesture or setBitmap with a
     * location. While set, re-placing centres.
     */
    private var centred = false
    var gestureListener: GestureListener? = null

    private var bitmap: Bitmap? = null
    /**
     * Last place asked for or left by a gesture; null means the bottom-start default.
     */
    private var location: ViewLocation? = null
    /**
     * Set by a drag or pinch so that lifting stores a location and calls onTouchEnd only after
     * real movement.
     */
    private var dragging = false
    /**
     * Raw screen coordinates: local ones shift as the view moves under the finger.
     */
    private var lastX = 0f
    private var lastY = 0f
    private val snap = 8 * resources.displayMetrics.density

    private val gestures = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent) = true

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            gestureListener?.onTap()
            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            // Only mostly horizontal flings travelling half the layout width count, e.g. 150 px on
            // a 300 px stamp; e1 is null when the down was missed.
            if (e1 == null || abs(velocityX) < abs(velocityY) || abs(e2.rawX - e1.rawX) < width / 2f) return false
            if (velocityX < 0) gestureListener?.onSwipeLeft() else gestureListener?.onSwipeRight()
            return true
        }
    })

    private val scaler = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // Clamped to 0.3..3, e.g. 2.5 × 1.5 = 3.75 becomes 3; scaleY copies scaleX so the
            // stamp never skews.
            val scale = (scaleX * detector.scaleFactor).coerceIn(0.3f, 3f)
            scaleX = scale
            scaleY = scale
            // A zero move reapplies snap and clamp, since growing about the centre can cross the
            // bounds.
            moveBy(0f, 0f)
            dragging = true
            return true
        }
    })

    /**
     * Where the stamp sits now (fractions of the bounds) and its scale. [setViewLocation] moves the
     * stamp there; null puts it back at the bottom start of the bounds.
     */
    val viewLocation: ViewLocation
        get() {
            val b = bounds()
            val r = visualRect()
            // Unmeasured bounds divide by 1, so the fractions never become NaN.
            val w = if (b.width() > 0) b.width() else 1f
            val h = if (b.height() > 0) b.height() else 1f
            // E.g. bounds 0..1000 wide with the drawn left at 250 give x 0.25.
            return ViewLocation(scaleX, scaleY, (r.left - b.left) / w, (r.top - b.top) / h)
        }

    fun setViewLocation(value: ViewLocation?) {
        location = value
        centred = false
        post { place(value) }
    }

    /**
     * Places the stamp in the middle of the bounds, at its natural size. [height] is the media's
     * pixel height where the caller knows it; the bounds already frame the media, so it is not
     * needed for the place.
     */
    fun centerView(height: Int?) {
        location = null
        centred = true
        post {
            val b = bounds()
            scaleX = 1f
            scaleY = 1f
            x = b.centerX() - width / 2f
            y = b.centerY() - this.height / 2f
            moveBy(0f, 0f)
            location = viewLocation
        }
    }

    /** Shows [bitmap] as the stamp, at [location] or, without one, at the bottom start of the bounds. */
    fun setBitmap(bitmap: Bitmap, location: ViewLocation?) {
        val old = this.bitmap
        this.bitmap = bitmap
        this.location = location
        if (location != null) centred = false
        setImageBitmap(bitmap)
        // Recycled only after the new one is set, so nothing recycled is drawn; passing the same
        // bitmap keeps it.
        if (old != null && old !== bitmap && !old.isRecycled) old.recycle()
        updateStampPosition()
    }

    /** Places the stamp again after the bounds changed size (e.g. a new camera ratio). */
    fun updateStampPosition() {
        // A stamp asked to be centred before its bitmap came is centred at its own size.
        if (centred) centerView(null)
        else post { place(location ?: if (bitmap != null && width > 0) viewLocation else null) }
    }

    fun recycleBitmap() {
        setImageDrawable(null)
        bitmap?.let { if (!it.isRecycled) it.recycle() }
        bitmap = null
    }

    private fun place(target: ViewLocation?) {
        val b = bounds()
        // No target: scale 1, left edge on the bounds' left, layout bottom on the bounds' bottom.
        if (target == null) {
            scaleX = 1f
            scaleY = 1f
            x = b.left
            y = b.bottom - height
        } else {
            scaleX = target.scaleX
            scaleY = target.scaleY
            val r = visualRect()
            // Shift by the gap from the drawn top-left to the target point, e.g. bounds 1000×800
            // at 0,0, target 0.1, 0.5 and drawn top-left 40, 300 give x += 60, y += 100.
            x += b.left + target.x * b.width() - r.left
            y += b.top + target.y * b.height() - r.top
        }
        moveBy(0f, 0f)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaler.onTouchEvent(event)
        gestures.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.rawX
                lastY = event.rawY
            }
            // One finger and no pinch, so a second finger scales instead of making the stamp jump.
            MotionEvent.ACTION_MOVE -> if (event.pointerCount == 1 && !scaler.isInProgress) {
                moveBy(event.rawX - lastX, event.rawY - lastY)
                lastX = event.rawX
                lastY = event.rawY
                dragging = true
                reportGuides()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragging) {
                    location = viewLocation
                    centred = false
                    gestureListener?.onTouchEnd()
                }
                dragging = false
            }
        }
        return true
    }

    /** Moves the stamp, keeping it inside the bounds and snapping it onto a guide close by. */
    private fun moveBy(dx: Float, dy: Float) {
        val b = bounds()
        x += dx
        y += dy
        var r = visualRect()
        // Per axis the centre is tried before the edges, all measured on the pre-snap rect, and
        // only the first hit applies, e.g. snap 24, stamp centre 510, bounds centre 500: moves
        // −10.
        when {
            abs(r.centerX() - b.centerX()) < snap -> x += b.centerX() - r.centerX()
            abs(r.left - b.left) < snap -> x += b.left - r.left
            abs(r.right - b.right) < snap -> x += b.right - r.right
        }
        when {
            abs(r.centerY() - b.centerY()) < snap -> y += b.centerY() - r.centerY()
            abs(r.top - b.top) < snap -> y += b.top - r.top
            abs(r.bottom - b.bottom) < snap -> y += b.bottom - r.bottom
        }
        // Clamping follows snapping and only on an axis where the stamp fits; a stamp wider than
        // the bounds stays free in x.
        r = visualRect()
        if (r.width() <= b.width()) {
            if (r.left < b.left) x += b.left - r.left else if (r.right > b.right) x -= r.right - b.right
        }
        if (r.height() <= b.height()) {
            if (r.top < b.top) y += b.top - r.top else if (r.bottom > b.bottom) y -= r.bottom - b.bottom
        }
    }

    private fun reportGuides() {
        val b = bounds()
        val r = visualRect()
        val near = { a: Float, c: Float -> abs(a - c) < 1f }
        gestureListener?.onBoundsChanged(
            near(r.top, b.top), near(r.left, b.left), near(r.right, b.right), near(r.bottom, b.bottom),
            near(r.centerY(), b.centerY()), near(r.centerX(), b.centerX())
        )
    }

    /** The bounds in the parent's coordinates. */
    private fun bounds(): RectF {
        val frame = boundsView ?: parent as? View ?: return RectF(0f, 0f, width.toFloat(), height.toFloat())
        return if (frame === parent) RectF(0f, 0f, frame.width.toFloat(), frame.height.toFloat())
        else RectF(frame.left.toFloat(), frame.top.toFloat(), frame.right.toFloat(), frame.bottom.toFloat())
    }

    /** The stamp as drawn, its scale (about the centre) included, in the parent's coordinates. */
    private fun visualRect(): RectF {
        // Scaling is about the centre, e.g. width 200, scale 0.5, x 100 draws from 150 to 250.
        val w = width * scaleX
        val h = height * scaleY
        val left = x + (width - w) / 2f
        val top = y + (height - h) / 2f
        return RectF(left, top, left + w, top + h)
    }
}
