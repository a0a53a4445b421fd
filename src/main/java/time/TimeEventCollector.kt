/*
 * Turns time dialog events into a fragment result. The 24-hour format choice is returned under the
 * time keys and closes the dialog, and any other event is ignored.
 */
package time

import com.evnerio.timestamp.ui.dialogs.time.TimeDialog
import com.evnerio.timestamp.ui.dialogs.time.TimeViewModel

class TimeEventCollector(private val dialog: TimeDialog) : suspend (Any?) -> Unit {

    override suspend fun invoke(event: Any?) {
        // Only this event is handled. All other events are ignored.
        when (event) {
            is TimeViewModel.UiEvent.NavigateUpWithFormat24h -> {
                // The choice is returned as soon as it is made, and the dialog closes.
                // "time_result" and "time_request" must match the keys the receiver reads.
                dialog.closeWithResult("time_request", "time_result", event.format24h)
            }
            else -> {}
        }
    }


}
