/*
 * One-method contract through which a layout receives the listener it calls.
 */
package app.widgets

import listener.OnViewClickListener

// A layout that dims while pressed and reports the click on release.
interface AlphaLayout {
    fun setOnAlphaLayoutListener(onAlphaLayoutClickListener: OnViewClickListener)
}
