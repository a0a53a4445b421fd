/*
 * Holds the time dialog's 24-hour-format flag and declares the event that navigates up carrying
 * that flag.
 */
package com.evnerio.timestamp.ui.dialogs.time

import androidx.lifecycle.SavedStateHandle
import app.ads.EventViewModel

class TimeViewModel(
    savedStateHandle: SavedStateHandle,
) : EventViewModel<TimeViewModel.UiEvent>() {

    /**
     * Read-only state flow over saved state key "time", starting as false when the key is absent.
     */
    val format24h = savedStateHandle.getStateFlow(
        "time",
        false
    )

    sealed class UiEvent {

        /**
         * @param format24h 24 hour format
         */
        data class NavigateUpWithFormat24h(val format24h: Boolean) : UiEvent()
    }
}
