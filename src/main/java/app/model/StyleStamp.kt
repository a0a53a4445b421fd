package app.model

import android.graphics.Color

data class StyleStamp(
    val fontAssets: String = "fonts/Baby Child.otf",
    val textColor: Int = Color.parseColor("#FFFFFF"),
    val id: Int = 1,
    val isFavorite: Boolean = false,
    val srcAssets: String = "samples/Stamp_01.png",
    val typeStamp: Int = 1
) {
    override fun toString(): String {
        return "StyleStamp(fontAssets=$fontAssets, textColor=$textColor, id=$id, isFavorite=$isFavorite, srcAssets=$srcAssets, typeStamp=$typeStamp)"
    }
}
