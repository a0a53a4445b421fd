/*
 * Keeps the editable options of one stamp, built from saved-state arguments. The style id picks
 * which style the repository streams into stampFlow, which starts eagerly with an empty
 * StyleStamp. uiState starts as a default StampDetail and is replaced in init by a stamp decoded
 * from "detail_stamp" JSON when one is present. After that, outside code changes the options
 * through uiState.update, and uiStateFlow gives read-only access.
 */
package com.evnerio.timestamp.ui.stamp

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.evnerio.timestamp.R
import com.google.gson.Gson
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import app.ads.AndroidEventViewModel
import app.model.StampDetail
import app.model.StyleStamp
import app.home.StampRepository

class StampViewModel(
    val repository: StampRepository,
    application: Application,
    savedStateHandle: SavedStateHandle
) : AndroidEventViewModel<StampViewModel.Event>(application) {

    /**
     * These are the event types that parameterise AndroidEventViewModel. Dialog events carry a
     * value for their dialog, and the object events carry no data.
     */
    sealed class Event {
        data class SaveStampEvent(val stamp: StampDetail) : Event()
        object CloseEvent : Event()
        object ToggleAddressEvent : Event()
        object ToggleTemperatureEvent : Event()
        data class ShowDateDialogEvent(val format: String) : Event()
        data class ShowTimeDialogEvent(val format24h: Boolean) : Event()
        data class ShowTemperatureDialogEvent(val celsius: Boolean) : Event()
        data class ShowSubjectDialogEvent(val subject: String) : Event()
        data class ShowNoteDialogEvent(val note: String) : Event()
    }

    /**
     * The unique id of the stamp style.
     */
    private val styleId: Int = savedStateHandle["style_stamp"] ?: 1

    /**
     * The stamp style information flow.
     */
    val stampFlow = repository.getStyleStamp(styleId).stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = StyleStamp()
    )

    /**
     * The stamp options [StateFlow][kotlinx.coroutines.flow.StateFlow].
     */
    val uiState = MutableStateFlow(StampDetail())

    /**
     * The read-only stamp options [StateFlow][kotlinx.coroutines.flow.StateFlow].
     */
    val uiStateFlow: StateFlow<StampDetail> = uiState.asStateFlow()

    /**
     * A missing "detail_stamp" becomes "", which skips decoding and keeps the default StampDetail.
     */
    init {
        // The catch covers a JSON parse error, a null result from fromJson, and an empty
        // stamp_subject array. Any of these leaves the default state.
        try {
            val jsonStamp: String = savedStateHandle["detail_stamp"] ?: ""
            if (jsonStamp.isNotEmpty()) {
                val detailStamp =
                    Gson().fromJson(jsonStamp, StampDetail::class.java)
                // If the saved subject is "", the first entry of R.array.stamp_subject is used in
                // its place.
                if (detailStamp.subject.isEmpty()) {
                    val subjects =
                        application.resources.getStringArray(R.array.stamp_subject)
                    // The lambda ignores the previous value and replaces the whole state with the
                    // decoded stamp.
                    uiState.update {
                        detailStamp.copy(subject = subjects[0])
                    }
                } else {
                    // A non-empty subject is kept as it was saved.
                    uiState.update {
                        detailStamp
                    }
                }
            }
        } catch (e: Exception) {
            // Keeps the default state when the saved stamp can't be read.
        }
    }

}
