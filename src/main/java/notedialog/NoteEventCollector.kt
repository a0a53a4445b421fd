/*
 * Maps each note dialog view-model event to a way of closing the dialog. The save event carries
 * the note back as a fragment result, and any other event just dismisses.
 */
package notedialog

import com.evnerio.timestamp.ui.dialogs.note.NoteDialog
import com.evnerio.timestamp.ui.dialogs.note.NoteViewModel

/**
 * Save returns the note under "note_request"/"note_result"; every event closes the dialog.
 * Takes Any? so it fits collectFlowWhenStarted with an untyped or an event-typed collector.
 */
class NoteEventCollector(private val dialog: NoteDialog) : suspend (Any?) -> Unit {
    override suspend fun invoke(event: Any?) {
        if (event is NoteViewModel.Event.NavigateUpWithNote) {
            dialog.closeWithResult("note_request", "note_result", event.note)
        } else {
            dialog.dismiss()
        }
    }
}
