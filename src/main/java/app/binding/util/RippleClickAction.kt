/*
 * Adapts a ClickHandler into a one-argument function. Invoking it ignores the view it is passed
 * and calls onClick with the RippleImageView captured at construction.
 */
package app.binding.util

import android.view.View

import com.evnerio.timestamp.library.android.widgets.RippleImageView

import kotlin.jvm.internal.Lambda

import callback.ClickHandler

class RippleClickAction(
    listener: ClickHandler,
    view: RippleImageView
) : Lambda<Unit>(1), (View?) -> Unit {
    val listener: View.OnClickListener = listener
    val view: View = view

    override fun invoke(view: View?) {
        listener.onClick(this.view)
    }

}
