/*
 * A click handler closing the discard dialog through closeWithResult, so the pop happens before
 * the result is delivered.
 */
package discarddialog

import android.view.View
import com.evnerio.timestamp.ui.dialogs.discard.DiscardDialog

/** Exit: returns true under "discard_request"/"discard_result" and closes the dialog. */
class ExitClickListener(private val dialog: DiscardDialog) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.closeWithResult("discard_request", "discard_result", true)
    }
}
