/*
 * Looks up a platform dimension by name and returns its size in pixels, or 0 when the name is
 * unknown or the lookup throws NotFoundException.
 */
package app.util

import android.os.Build
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import util.FileUtils

object DimenUtils {
    @SuppressLint("DiscouragedApi")
    @JvmStatic
    fun getDimenPixelSizeByName(context: Context, dimenName: String): Int {
        return try {
            val dimenID = Resources.getSystem().getIdentifier(dimenName, "dimen", "android")
            if (dimenID > 0) {
                val appDimenSizePx = context.resources.getDimensionPixelSize(dimenID)
                val realDimenSizePx = Resources.getSystem().getDimensionPixelSize(dimenID)
                // && binds tighter than ||, so the app's value is rescaled when the system value
                // is smaller, or when isSdkAtLeast(Q) holds and the name is not status_bar_height;
                // otherwise the system value is returned. For example, an app value of 72 px with
                // system density 3 and app density 2 gives 72 * 3 / 2 = 108, and adding 0.5 then
                // truncating leaves 108.
                if (realDimenSizePx < appDimenSizePx || FileUtils.isSdkAtLeast(Build.VERSION_CODES.Q) && dimenName != "status_bar_height") {
                    // rescale the app's value from the app density to the system density, rounded to the nearest pixel
                    val rescaledDimenSizePx = appDimenSizePx * Resources.getSystem().displayMetrics.density / context.resources.displayMetrics.density
                    (if (rescaledDimenSizePx >= 0) rescaledDimenSizePx + 0.5f else rescaledDimenSizePx - 0.5f).toInt()
                } else realDimenSizePx
            } else 0
        } catch (e: Resources.NotFoundException) { 0 }
    }
}
