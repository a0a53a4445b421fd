/*
 * Simulates a user's finger for the UI tests by sending touches to a view's window at the view's
 * centre and checking which view the window gave the touch to. Every gesture is built on stroke.
 * Stroke dispatches a down event, then finds the window's touch target chain by reflection to
 * prove the view is not covered, then sends any moves and an up, running the main looper between
 * events. The same object also runs the looper, waits on conditions and saves a screenshot of the
 * window.
 */
package com.evnerio.timestamp

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * The UI tests' finger: a touch sent to the view's window at the view's centre, as a user's
 * touch arrives. It fails when the view is hidden, 0-sized, outside its window or covered: the
 * window's first touch target under that point must be the view or lie inside it.
 */
object Finger {
    /**
     * Advances the main looper's clock by ms, running whatever falls due.
     */
    fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Runs the main looper [step] ms at a time until [done], while Glide, Room, DataStore and the
     * player work on their own threads; the bound, a minute, is one a loaded machine doesn't reach.
     */
    fun waitFor(step: Long = 100, done: () -> Boolean) {
        val end = System.nanoTime() + Duration.ofMinutes(1).toNanos()
        // The deadline is wall-clock time, and the short sleep gives background threads time to
        // post their results before the looper runs again.
        while (!done() && System.nanoTime() < end) { idle(step); Thread.sleep(20) }
    }

    /** A finger down and up at the view's centre, then [after] ms of the main looper. */
    fun tap(view: View, after: Long = 500) = stroke(view, 0f to 0f, after = after)

    /** A finger held still on the view's centre for [ms] before it lifts: a long press. */
    fun press(view: View, ms: Long = 1000, after: Long = 500) = stroke(view, 0f to 0f, step = ms, after = after)

    /**
     * A finger put down at the view's centre, moved through [moves] (offsets from the centre in px,
     * [step] ms apart, the main looper running between them) and lifted at the last one.
     */
    fun stroke(view: View, vararg moves: Pair<Float, Float>, step: Long = 50, after: Long = 500) {
        // Names the view in failure messages: its resource entry name when it has an id, otherwise
        // its class name.
        val name = view.resources.run { if (view.id > 0) getResourceEntryName(view.id) else view.javaClass.simpleName }
        assertTrue("$name is not shown", view.isShown)
        assertTrue("$name is 0-sized", view.width > 0 && view.height > 0)
        val at = IntArray(2).also(view::getLocationInWindow)
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val window = view.rootView
        // The centre must fall inside the root view, or the window could not have delivered the
        // touch.
        assertTrue("$name lies outside its window", x < window.width && y < window.height && x >= 0 && y >= 0)
        // All events of one stroke share this down time; each later event's time is t plus step
        // for every move sent so far.
        val t = SystemClock.uptimeMillis()
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        // After the down event, follows each group's first touch target from the root downward;
        // the chain ends at the deepest view that took the touch.
        val target = generateSequence(window) { (it as? ViewGroup)?.let(::firstTarget) }.last()
        // The touch counts only if that view is the target or one of its ancestors; any other view
        // means something lies on top.
        assertTrue("$name is covered by $target", generateSequence(target) { it.parent as? View }.contains(view))
        moves.forEachIndexed { i, (dx, dy) ->
            idle(step)
            // The last move lifts the finger, so tap's single zero move is the up event, sent one
            // step after the down.
            val action = if (i == moves.lastIndex) MotionEvent.ACTION_UP else MotionEvent.ACTION_MOVE
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + step * (i + 1), action, x + dx, y + dy, 0))
        }
        idle(after)
    }

    private fun firstTarget(group: ViewGroup): View? {
        // ViewGroup's private first touch target is null when no child took the touch, which ends
        // the walk.
        val first = ViewGroup::class.java.getDeclaredField("mFirstTouchTarget").apply { isAccessible = true }.get(group)
            ?: return null
        // The touch target's child field holds the view the touch was given to.
        return first.javaClass.getDeclaredField("child").apply { isAccessible = true }.get(first) as View?
    }

    /** What the view's window shows, saved as a PNG (tests run under native graphics to see it). */
    fun draw(view: View, path: String) {
        val window = view.rootView
        // A window-sized bitmap, so the PNG holds the whole screen rather than just the view.
        val bitmap = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)
        window.draw(Canvas(bitmap))
        File(path).apply { parentFile?.mkdirs() }.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
