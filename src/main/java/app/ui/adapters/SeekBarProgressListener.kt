/*
 * Writes seek-bar moves into the stamp's opacity in uiState. Only user drags count, and each write
 * uses a compare-and-set retry loop.
 */
package app.ui.adapters

import android.widget.SeekBar
import com.evnerio.timestamp.ui.stamp.StampViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import app.model.StampDetail

class SeekBarProgressListener(val viewModel: StampViewModel) :
    SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Progress changes made in code, such as restoring the bar's position, are skipped so they
        // do not rewrite the state.
        if (fromUser) {
            val uiState: MutableStateFlow<StampDetail> = this.viewModel.uiState
            while (true) {
                val value: StampDetail = uiState.value
                if (
                    uiState.compareAndSet(
                        value,
                        value.copy(opacity = progress + 5)
                    )
                ) {
                    break
                }
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }
}
