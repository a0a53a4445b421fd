/*
 * Pairs a bitmap with an index and a ViewLocation giving scale and position.
 */
package app.model

import android.graphics.Bitmap

data class SaveMedia(
    val index: Int,
    val bitmap: Bitmap,
    val viewLocation: ViewLocation
) {
    override fun toString(): String {
        return "SaveMedia(index=$index, bitmap=$bitmap, viewLocation=$viewLocation)"
    }
}
