/*
 * Exposes delete state read from SavedStateHandle as StateFlows, plus Confirm and Cancel events.
 */
package com.evnerio.timestamp.ui.dialogs.delete

import androidx.lifecycle.SavedStateHandle
import app.ads.EventViewModel

class DeleteViewModel(savedStateHandle: SavedStateHandle) :
    EventViewModel<DeleteViewModel.Event>() {

    sealed class Event {
        object Confirm : Event()
        object Cancel : Event()
    }

    /**
     * Holds -1 until a "total_delete" entry is saved.
     */
    val totalDelete = savedStateHandle.getStateFlow("total_delete", -1)

    val typeDelete = savedStateHandle.getStateFlow("type_delete", true)
}
