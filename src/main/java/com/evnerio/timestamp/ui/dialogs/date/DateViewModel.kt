/*
 * Offers a fixed list of six date-format patterns. Choosing one by index emits
 * NavigateUpWithFormat with that pattern.
 */
package com.evnerio.timestamp.ui.dialogs.date

import androidx.lifecycle.SavedStateHandle
import app.ads.EventViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class DateViewModel(savedStateHandle: SavedStateHandle) : EventViewModel<DateViewModel.Event>() {

    /**
     * Falls back to the first pattern when the saved state has no "date" entry.
     */
    val selectedDate =
        savedStateHandle.get<String>("date") ?: "dd/mm/yyyy"

    private val formats = MutableStateFlow(
        arrayListOf("dd/mm/yyyy", "mm/dd/yyyy", "yyyy/dd/mm", "yyyy/mm/dd", "mmmm dd, yyyy", "dd, mmmm, yyyy")
    )

    /**
     * The position must be 0 to 5; any other value throws IndexOutOfBoundsException.
     */
    fun getFormatAt(position: Int): String {
        return formats.value[position]
    }

    fun selectFormat(pos: Int) {
        // For example, pos 1 sends "mm/dd/yyyy".
        val format = formats.value[pos]
        sendEvent(Event.NavigateUpWithFormat(format))
    }

    sealed class Event {
        data class NavigateUpWithFormat(val format: String) : Event()
    }
}
