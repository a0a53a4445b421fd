/*
 * Wires the subject dialog to its view model inside a given scope. One coroutine fills the adapter
 * from the subject list and then restores or scrolls the list. Another closes the dialog with the
 * chosen subject.
 */
package subject

import com.evnerio.timestamp.ui.dialogs.subject.SubjectDialog
import com.evnerio.timestamp.ui.dialogs.subject.SubjectViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SubjectDialogCollector(
    private val dialog: SubjectDialog
) : (CoroutineScope) -> Unit {

    override fun invoke(scope: CoroutineScope): Unit = with(scope) {
        // Both coroutines are children of the passed scope and run until it is cancelled.
        launch {
            dialog.viewModel.subjects.collect{ subjectList ->
                dialog.adapter.apply {
                    items = subjectList
                    // The whole list is redrawn on each emission, because no diff of the rows is
                    // made.
                    notifyDataSetChanged()
                }
                // A saved list state takes priority over jumping to the current subject.
                if(dialog.viewModel.listState != null){
                    dialog.binding.recyclerView
                        .layoutManager?.onRestoreInstanceState(dialog.viewModel.listState)
                } else {
                    // lastIndexOf returns -1 when the current subject is not in the list, so no
                    // scroll happens.
                    val lastIndex = subjectList.lastIndexOf(dialog.viewModel.subject)
                    // Subjects [A, B, A] with current subject A give lastIndex 2, so the list
                    // scrolls to the later duplicate.
                    if (lastIndex > -1){
                        dialog.binding.recyclerView
                            .scrollToPosition(lastIndex)
                    }
                }
            }
        }
        // This runs in a separate coroutine because collect suspends and would block the subject
        // collector above.
        launch {
            dialog.viewModel.eventFlow.collect{ event ->
                when(event) {
                    is SubjectViewModel.UiEvent.NavigateUpWithSubject -> {
                        dialog.closeWithResult("subject_request", "subject_result", event.subject)
                    }
                }
            }
        }
    }
}
