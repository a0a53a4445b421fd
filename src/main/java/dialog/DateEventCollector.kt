/*
 * Routes date dialog events: the chosen format goes back to the opener by closeWithResult.
 */
package dialog

import com.evnerio.timestamp.ui.dialogs.date.DateDialog
import com.evnerio.timestamp.ui.dialogs.date.DateViewModel

/**
 * Returns the chosen format under "date_request"/"date_result" and closes the dialog.
 * Takes Any? so it fits collectFlowWhenStarted with an untyped or an event-typed collector.
 */
class DateEventCollector(private val dialog: DateDialog) : suspend (Any?) -> Unit {
    override suspend fun invoke(event: Any?) {
        // Any other event, null included, is ignored and the dialog stays open.
        when (event) {
            is DateViewModel.Event.NavigateUpWithFormat ->
                dialog.closeWithResult("date_request", "date_result", event.format)
        }
    }
}
