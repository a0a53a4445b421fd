package styles

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import app.binding.util.setCornerRadius

/** Corner rounding the home binding applies to its video button and bottom panel. */
object AppStyles {
    @JvmStatic
    fun roundCorners(view: View, radius: Float) = setCornerRadius(view, radius)

    /** Rounds only the top corners: the outline runs [radius] past the bottom edge. */
    @JvmStatic
    fun roundTopCorners(view: View, radius: Float) {
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(v: View, outline: Outline) =
                outline.setRoundRect(0, 0, v.width, v.height + radius.toInt(), radius)
        }
        view.clipToOutline = true
    }
}
