package app.ui.adapters

import com.evnerio.timestamp.ui.stamp.StampViewModel
import com.evnerio.timestamp.widgets.OptionView
import events.sendEvent
import kotlinx.coroutines.flow.MutableStateFlow
import model.StampUiState

/**
 * Actions depend only on the option view's id. Ids not listed in a branch do nothing.
 */
class OptionClickListener
    (val viewModel: StampViewModel, val view: OptionView) :
    OptionView.OptionListener {
    override fun onClick() {
        val id: Int = view.getId()
        val _uiState: MutableStateFlow<StampUiState> = viewModel._uiState
        // One id can act differently per entry point. For example, 2131362588 sends CancelEvent on
        // click but opens the temperature dialog on arrow click.
        when (id) {
            2131362585 -> {
                sendEvent(viewModel, StampViewModel.Event.DismissEvent)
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
                sendEvent(viewModel, StampViewModel.Event.CancelEvent)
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
        val _uiState: MutableStateFlow<StampUiState> = viewModel._uiState
        when (id) {
            2131362584 -> {
                sendEvent(
                    viewModel,
                    StampViewModel.Event.ShowDateDialogEvent(_uiState.value.dateFormat.datePattern)
                )
            }

            2131362586 -> {
                sendEvent(
                    viewModel,
                    StampViewModel.Event.ShowNoteDialogEvent(_uiState.value.note)
                )
            }

            2131362587 -> {
                sendEvent(
                    viewModel,
                    StampViewModel.Event.ShowSubjectDialogEvent(_uiState.value.subject)
                )
            }

            2131362588 -> {
                // The dialog gets the inverse of location.enabled, so it is true when location is
                // off.
                val enabled = !_uiState.value.location.enabled
                sendEvent(viewModel, StampViewModel.Event.ShowTemperatureDialogEvent(enabled))
            }

            2131362589 -> {
                sendEvent(
                    viewModel,
                    StampViewModel.Event.ShowTimeDialogEvent(_uiState.value.dateFormat.timePattern)
                )
            }
        }
    }
}
