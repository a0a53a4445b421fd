/*
 * Functional interface, so a Kotlin lambda can serve as the click handler.
 */
package listener

import android.view.View

fun interface OnViewClickListener {
    fun onClick(view: View)
}
