package time

import androidx.activity.o_2
import androidx.databinding.a_2
import com.evnerio.timestamp.R
import com.evnerio.timestamp.ui.dialogs.time.TimeDialog
import com.evnerio.timestamp.ui.dialogs.time.TimeViewModel

class TimeDialogStateCollector(private val dialog: TimeDialog) {

    fun collect(state: TimeViewModel.UiEvent) {
        // Only this event is handled. All other events are ignored.
        when (state) {
            is TimeViewModel.UiEvent.NavigateUpWithFormat24h -> {
                // The result is sent when the button is pressed, not when the event arrives.
                dialog.setOnClick(R.id.set_time_button) {
                    // "time_result" and "time_request" must match the keys the receiver reads.
                    val resultBundle = o_2.e(arrayOf("time_result" to state.format24h))
                    a_2.s(resultBundle, dialog, "time_request")
                }
            }
            else -> {}
        }
    }


}
