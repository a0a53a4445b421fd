/*
 * Captures a view as a bitmap only when that can succeed, and otherwise leaves retrying to the
 * caller.
 */
package app.utils

import android.graphics.Bitmap
import android.view.View
import androidx.core.view.drawToBitmap

/**
 * Captures the view into a bitmap and hands it to onBitmap once the view is laid out with a size;
 * otherwise runs otherwise, which callers use to ask again later.
 */
fun View.whenLaidOut(onBitmap: (Bitmap) -> Unit, otherwise: () -> Unit) {
    // drawToBitmap throws unless the view has been laid out, and a zero width or height cannot
    // make a bitmap, so both checks are needed.
    if (isLaidOut && width > 0 && height > 0) onBitmap(drawToBitmap()) else otherwise()
}
