package app.overlay

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import kotlin.math.roundToInt

/**
 * The stamp layer: the captured preview frame (stamp at its place, the rest transparent). The
 * frame showed the picture whole and centred in it, so the part of the frame the picture covered is
 * laid over the whole picture: the stamp keeps the place and size it had on the picture, unstretched.
 */
class StampOverlay(val context: Context, val stamp: Bitmap) {
    private val paint = Paint(Paint.FILTER_BITMAP_FLAG or Paint.ANTI_ALIAS_FLAG)

    /** The part of the frame a [width]×[height] picture covered, shown whole and centred in it. */
    fun shownRect(width: Int, height: Int): Rect {
        val scale = minOf(stamp.width / width.toFloat(), stamp.height / height.toFloat())
        val w = (width * scale).roundToInt().coerceIn(1, stamp.width)
        val h = (height * scale).roundToInt().coerceIn(1, stamp.height)
        val left = (stamp.width - w) / 2
        val top = (stamp.height - h) / 2
        return Rect(left, top, left + w, top + h)
    }

    fun draw(canvas: Canvas, width: Int, height: Int) {
        canvas.drawBitmap(stamp, shownRect(width, height), Rect(0, 0, width, height), paint)
    }

    /** The stamp layer for a [width]×[height] picture as shown (a clip's frames, turned upright). */
    fun fitted(width: Int, height: Int): Bitmap =
        shownRect(width, height).let { Bitmap.createBitmap(stamp, it.left, it.top, it.width(), it.height()) }
}
