/*
 * A click handler that dismisses the discard dialog; the clicked view is not used.
 */
package discarddialog

import android.view.View
import com.evnerio.timestamp.ui.dialogs.discard.DiscardDialog

/** Cancel: closes the dialog with no result, so the screen stays. */
class CancelClickListener(private val dialog: DiscardDialog) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.dismiss()
    }
}
