package app.overlay

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect

/**
 * The stamp layer: the captured preview frame (stamp at its place, the rest transparent), drawn
 * stretched over the whole picture so the stamp keeps its relative place and size.
 */
class StampOverlay(val context: Context, val stamp: Bitmap) {
    private val paint = Paint(Paint.FILTER_BITMAP_FLAG or Paint.ANTI_ALIAS_FLAG)

    fun draw(canvas: Canvas, width: Int, height: Int) {
        canvas.drawBitmap(stamp, null, Rect(0, 0, width, height), paint)
    }
}
