/*
 * Wraps a ClickHandler as a (View) -> Unit. Its invoke always passes the constructor's view, not
 * its argument, to onClick.
 */
package app.binding.util

import android.view.View

import kotlin.jvm.internal.Lambda

import callback.ClickHandler

class ViewClickAction(
    listener: ClickHandler,
    val view: View
) : Lambda<Unit>(1), (View) -> Unit {
    val listener: View.OnClickListener = listener

    override fun invoke(view: View) {
        listener.onClick(this.view)
    }

}
