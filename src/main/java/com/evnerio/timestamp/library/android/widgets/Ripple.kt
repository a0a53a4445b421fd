/*
 * Sets a RippleDrawable as the view's background, keeps the given drawable as its content, and
 * uses a black ripple at alpha 64 of 255, about 25 percent.
 */
package com.evnerio.timestamp.library.android.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.view.View

// Lays a touch ripple over the view's background.
fun applyRipple(context: Context, view: View, background: Drawable?) {
    if (background is RippleDrawable) return
    // With no content drawable, the white mask keeps the ripple inside the view's bounds.
    val mask = if (background == null) ColorDrawable(Color.WHITE) else null
    view.background = RippleDrawable(ColorStateList.valueOf(Color.argb(64, 0, 0, 0)), background, mask)
}
