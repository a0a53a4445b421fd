/*
 * Handles taps on OptionView rows of the stamp screen by view id. A body tap either sends a toggle
 * event to the view model or flips a flag in uiState in place. An arrow tap sends an event that
 * opens a dialog prefilled from the current uiState. Ids not listed in a method do nothing there.
 */
package app.ui.adapters

import com.evnerio.timestamp.R
import com.evnerio.timestamp.ui.stamp.StampViewModel
import com.evnerio.timestamp.widgets.OptionView
import kotlinx.coroutines.flow.MutableStateFlow
import app.model.StampDetail

class OptionClickListener
    (val viewModel: StampViewModel, val view: OptionView) :
    OptionView.OptionListener {
    override fun onClick() {
        val id: Int = view.getId()
        val uiState: MutableStateFlow<StampDetail> = viewModel.uiState
        // One id can act differently per entry point. For example, option_temperature sends ToggleTemperatureEvent on
        // click but opens the temperature dialog on arrow click.
        when (id) {
            R.id.option_location -> {
                viewModel.sendEvent(StampViewModel.Event.ToggleAddressEvent)
            }

            // This is a compare-and-set retry loop. If another writer changes uiState between the
            // read and the set, compareAndSet fails and the toggle is recomputed from the new
            // value, so no update is lost. For example, enableNote false becomes true.
            R.id.option_note -> {
                var prevValue: StampDetail
                do {
                    prevValue = uiState.value
                } while (!uiState.compareAndSet(prevValue, prevValue.copy(enableNote = !prevValue.enableNote)))
            }

            // Uses the same retry loop as option_note, for enableSubject.
            R.id.option_subject -> {
                var prevValue: StampDetail
                do {
                    prevValue = uiState.value
                } while (!uiState.compareAndSet(prevValue, prevValue.copy(enableSubject = !prevValue.enableSubject)))
            }

            R.id.option_temperature -> {
                viewModel.sendEvent(StampViewModel.Event.ToggleTemperatureEvent)
            }

            // Uses the same retry loop, flipping watermark.
            R.id.option_watermark -> {
                var prevValue: StampDetail
                do {
                    prevValue = uiState.value
                } while (!uiState.compareAndSet(prevValue, prevValue.copy(watermark = !prevValue.watermark)))
            }
        }
    }

    // Each branch reads uiState.value once, at the moment of the tap. A later change does not
    // reach a dialog that is already open.
    override fun onArrowClick() {
        val id: Int = view.getId()
        val uiState: MutableStateFlow<StampDetail> = viewModel.uiState
        when (id) {
            R.id.option_date -> {
                viewModel.sendEvent(
                    StampViewModel.Event.ShowDateDialogEvent(uiState.value.dateFormat.labelFormat.lowercase())
                )
            }

            R.id.option_note -> {
                viewModel.sendEvent(
                    StampViewModel.Event.ShowNoteDialogEvent(uiState.value.note)
                )
            }

            R.id.option_subject -> {
                viewModel.sendEvent(
                    StampViewModel.Event.ShowSubjectDialogEvent(uiState.value.subject)
                )
            }

            R.id.option_temperature -> {
                // The dialog takes celsius while the state stores fahrenheit, hence the negation.
                val enabled = !uiState.value.location.fahrenheit
                viewModel.sendEvent(StampViewModel.Event.ShowTemperatureDialogEvent(enabled))
            }

            R.id.option_time -> {
                viewModel.sendEvent(
                    StampViewModel.Event.ShowTimeDialogEvent(uiState.value.dateFormat.timeFormat24h)
                )
            }
        }
    }
}
