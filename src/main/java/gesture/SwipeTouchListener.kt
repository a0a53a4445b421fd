/*
 * Turns touches on a view into horizontal swipe callbacks. onTouch passes each event to a
 * GestureDetector whose inner listener, on a fling, works out the direction from the first and
 * last points and calls swipeRight or swipeLeft, which subclasses override. Vertical flings
 * trigger nothing.
 */
package gesture

import android.annotation.SuppressLint
import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import kotlin.math.atan2

open class SwipeTouchListener(context: Context) : View.OnTouchListener {

    val gestureDetector = GestureDetector(context, GestureListener())

    @SuppressLint("ClickableViewAccessibility")
    final override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return event?.let {
            gestureDetector.onTouchEvent(it)
        } ?: false
    }

    open fun swipeRight() { /* complete with your own implementation */
    }

    open fun swipeLeft() { /* complete with your own implementation */
    }

    inner class GestureListener : GestureDetector.SimpleOnGestureListener() {

        override fun onDown(e: MotionEvent): Boolean {
            return true
        }

        override fun onLongPress(e: MotionEvent) {

        }

        override fun onFling(
            e1: MotionEvent?,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            // No start event (the gesture began elsewhere): no direction, nothing to do.
            e1 ?: return false
            val angle = atan2(e1.y - e2.y, e2.x - e1.x) + Math.PI
            // Gives the direction in whole degrees from 0 to 359, counterclockwise from right with
            // up positive, since screen y grows downward: right is 0, up 90, left 180 and down
            // 270.
            val degree = ((angle * 180 / Math.PI + 180) % 360).toInt()

            val isTop = degree in 45..135
            val isBottom = degree in 225..315
            // Because this is tested before isBottom, 315 counts as right; anything that is
            // neither top, right nor bottom, around 180, is a left swipe.
            val isRight = degree >= 0 && degree < 46 || (degree in 315..360)
            if (isTop) {
                // vertical swipes are ignored
            } else if (isRight) {

                swipeRight()
            } else if (isBottom) {
                // vertical swipes are ignored
            } else {

                swipeLeft()
            }
            return false
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {

            return true
        }
    }
}
