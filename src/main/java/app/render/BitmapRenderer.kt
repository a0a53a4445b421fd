package app.render

import android.graphics.Bitmap
import android.graphics.Canvas
import app.overlay.StampOverlay

/** Draws its overlays, in order, onto a copy of the bitmap. */
class BitmapRenderer(private val bitmap: Bitmap) {

    class Overlays {
        val items = mutableListOf<StampOverlay>()
        fun addStamp(overlay: StampOverlay) { items.add(overlay) }
    }

    val overlays = Overlays()

    fun render(): Bitmap {
        val result = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(result)
        overlays.items.forEach { it.draw(canvas, result.width, result.height) }
        return result
    }
}
