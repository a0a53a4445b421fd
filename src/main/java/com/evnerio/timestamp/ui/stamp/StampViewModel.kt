package com.evnerio.timestamp.ui.stamp

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.evnerio.timestamp.MyApp
import com.evnerio.timestamp.R
import json.JsonConverter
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
    private val repository: StampRepository,
    application: Application,
    savedStateHandle: SavedStateHandle
) : AndroidEventViewModel<StampViewModel.StampEvent>(application) {

    sealed class StampEvent {
        data class SaveStamp(val stamp: StampDetail) : StampEvent()
        object ResetEvent : StampEvent()
        object DismissEvent : StampEvent()
        object CancelEvent : StampEvent()
        data class ShowDateDialog(val format: String) : StampEvent()
        data class ShowTimeDialog(val format24h: Boolean) : StampEvent()
        data class ShowTemperatureDialog(val celsius: Boolean) : StampEvent()
        data class ShowSubjectDialog(val subject: String) : StampEvent()
        data class ShowNoteDialog(val note: String) : StampEvent()
    }

    /**
     * The unique id of the stamp style.
     */
    private val styleId: Int = savedStateHandle["style_stamp"] ?: 1

    /**
     * The stamp style information flow.
     */
    private val stampStateFlow = repository.getStyleStamp(styleId).stateIn(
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
     * Must stay below the uiState declaration. Property initializers and init blocks run in source
     * order, so if this block were moved above it, uiState would still be null here.
     */
    init {
        // Malformed JSON, a failed cast or an empty subject array all leave uiState at the default
        // StampDetail().
        try {
            // A missing key is treated like an empty string: nothing was saved, so the default
            // state is kept.
            val jsonStamp: String = savedStateHandle["detail_stamp"] ?: ""
            if (jsonStamp.isNotEmpty()) {
                val detailStamp =
                    JsonConverter().fromJson(StampDetail::class.java, jsonStamp) as StampDetail
                // A saved stamp without a subject gets the first stamp_subject entry, and the rest
                // of the saved stamp is kept.
                if (detailStamp.subject.isEmpty()) {
                    val subjects =
                        MyApp.getAppInstance().resources.getStringArray(R.array.stamp_subject)
                    // The previous state is ignored, and the saved stamp replaces it whole.
                    uiState.update {
                        detailStamp.copy(subject = subjects[0])
                    }
                } else {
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
