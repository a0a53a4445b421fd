/*
 * Starts a capture. A press during recording resets the preview instead. Otherwise the mode picks
 * RecordVideo or TakePicture, sent straight away when the timer is zero, or after a countdown of
 * that many seconds.
 */
package app.home2

import com.evnerio.timestamp.ui.home.HomeViewModel
import com.evnerio.timestamp.ui.home.HomeViewModel.UiEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

suspend fun HomeViewModel.startCapture() {
    // While a video is recording, this resets the preview instead of capturing.
    if (uiState.value.recording) {
        resetPreview()
        return
    }
    if (!uiState.value.modePicture) {
        val startTime = uiState.value.timer
        if (startTime != 0) {
            uiState.update { it.copy(countdown = true) }
            // A timer of 3 shows 3, 2, 1, 0 and waits four seconds in total. Recording is flagged
            // at 0, one second before RecordVideo is sent.
            for (time in startTime downTo 0) {
                countdownState.value = time
                // recording is set at zero, before the last one-second wait.
                if (time == 0) uiState.update { it.copy(recording = true) }
                delay(1_000) // 1s
            }
            uiState.update { it.copy(countdown = false) }
            sendEvent(UiEvent.RecordVideo)
        } else {
            // With no timer, recording is flagged right before the event is sent.
            uiState.update { it.copy(recording = true) }
            sendEvent(UiEvent.RecordVideo)
        }
    } else {
        val startTime = uiState.value.timer
        if (startTime == 0) {
            sendEvent(UiEvent.TakePicture)
        } else {
            uiState.update { it.copy(countdown = true) }
            // The picture countdown runs the same way, but it never sets recording.
            for (time in startTime downTo 0) {
                countdownState.value = time
                delay(1_000) // 1s
            }
            uiState.update { it.copy(countdown = false) }
            sendEvent(UiEvent.TakePicture)
        }
    }
}
