/*
 * Turns delete dialog events into results: a confirm closes with a true result, anything else just
 * dismisses.
 */
package deletedialog

import com.evnerio.timestamp.ui.dialogs.delete.DeleteDialog
import com.evnerio.timestamp.ui.dialogs.delete.DeleteViewModel

/**
 * Confirm returns true under "delete_request"/"delete_result"; both events close the dialog.
 * Takes Any? so it fits collectFlowWhenStarted with an untyped or an event-typed collector.
 */
class DeleteEventCollector(private val dialog: DeleteDialog) : suspend (Any?) -> Unit {
    override suspend fun invoke(event: Any?) {
        // Null and any other event dismiss with no result.
        if (event is DeleteViewModel.Event.Confirm) {
            dialog.closeWithResult("delete_request", "delete_result", true)
        } else {
            dialog.dismiss()
        }
    }
}
