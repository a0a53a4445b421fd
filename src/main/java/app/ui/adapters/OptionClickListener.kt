package app.ui.adapters

import com.evnerio.timestamp.ui.stamp.StampViewModel
import com.evnerio.timestamp.widgets.OptionView
import kotlinx.coroutines.flow.MutableStateFlow
import app.model.StampDetail as StampUiState

/**
 * Actions depend only on the option view's id. Ids not listed in a branch do nothing.
 */
class OptionClickListener
    (val viewModel: StampViewModel, val view: OptionView) :
    OptionView.OptionListener {
    override fun onClick() {
        val id: Int = view.getId()
        val _uiState: MutableStateFlow<StampUiState> = viewModel.uiState
        // One id can act differently per entry point. For example, 2131362588 sends CancelEvent on
        // click but opens the temperature dialog on arrow click.
        when (id) {
            2131362585 -> {
                viewModel.sendEvent(StampViewModel.Event.DismissEvent)
            }

            2131362586 -> {
                var prevValue: StampUiState
                // Retry until compareAndSet wins, so a concurrent state update is never lost. Each
                // pass flips enableNote from the latest value.
                do {
                    prevValue = _uiState.value
                } while (!_uiState.compareAndSet(prevValue, prevValue.copy(enableNote = !prevValue.enableNote)))
            }

            2131362587 -> {
                var prevValue: StampUiState
                do {
                    prevValue = _uiState.value
                } while (!_uiState.compareAndSet(prevValue, prevValue.copy(enableSubject = !prevValue.enableSubject)))
            }

            2131362588 -> {
                viewModel.sendEvent(StampViewModel.Event.CancelEvent)
            }

            2131362590 -> {
                var prevValue: StampUiState
                do {
                    prevValue = _uiState.value
                } while (!_uiState.compareAndSet(prevValue, prevValue.copy(watermark = !prevValue.watermark)))
            }
        }
    }

    // Each dialog is seeded from the state value read once at click time.
    override fun onArrowClick() {
        val id: Int = view.getId()
        val _uiState: MutableStateFlow<StampUiState> = viewModel.uiState
        when (id) {
            2131362584 -> {
                viewModel.sendEvent(
                    StampViewModel.Event.ShowDateDialogEvent(_uiState.value.dateFormat.labelFormat.lowercase())
                )
            }

            2131362586 -> {
                viewModel.sendEvent(
                    StampViewModel.Event.ShowNoteDialogEvent(_uiState.value.note)
                )
            }

            2131362587 -> {
                viewModel.sendEvent(
                    StampViewModel.Event.ShowSubjectDialogEvent(_uiState.value.subject)
                )
            }

            2131362588 -> {
                // The dialog takes celsius while the state stores fahrenheit, hence the negation.
                val enabled = !_uiState.value.location.fahrenheit
                viewModel.sendEvent(StampViewModel.Event.ShowTemperatureDialogEvent(enabled))
            }

            2131362589 -> {
                viewModel.sendEvent(
                    StampViewModel.Event.ShowTimeDialogEvent(_uiState.value.dateFormat.timeFormat24h)
                )
            }
        }
    }
}
