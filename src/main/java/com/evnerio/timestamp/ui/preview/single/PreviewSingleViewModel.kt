package com.evnerio.timestamp.ui.preview.single

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.ads.EventViewModel
import json.JsonConverter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.model.ControllerDetail
import app.model.StampDetail
import app.model.StyleStamp
import app.model.ViewLocation
import app.home.PreviewCameraRepository
import app.home.getListStamp
import app.preview.saveStampDetail
import java.util.UUID

class PreviewSingleViewModel(
    private val repository: PreviewCameraRepository,
    private val savedStateHandle: SavedStateHandle
): EventViewModel<PreviewSingleViewModel.PreviewState>() {

    private val _style = MutableStateFlow(StyleStamp())

    /**
     * For given path media
     */
    val path: String = savedStateHandle["path_media"] ?: ""

    /**
     * For style stamp.
     */
    val style = _style.asStateFlow()

    private val _detail = MutableStateFlow(StampDetail())

    /**
     * For detail information on stamp
     */
    val detail = _detail.asStateFlow()

    /**
     * Stamp list loaded from the repository.
     */
    val stampList = flow {
        // Fetched once when the view model is created; the value stays null until the fetch
        // returns.
        emitAll(repository.getListStamp())
    }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    private val _photoCount = MutableStateFlow(0)

    val photoCount = _photoCount.asStateFlow()

    private val _isLoading = MutableStateFlow(false)

    val isLoading = _isLoading.asStateFlow()

    private val _controller = MutableStateFlow(ControllerDetail())
    val controller = _controller.asStateFlow()

    /**
     * Set once the stamp has been edited; decides the event sent on back.
     */
    var dirty = false

    /**
     * Emits a new id whenever style or detail change while a style is selected, null otherwise.
     */
    val stampPreview = style.combine(detail) { style, detail ->
        style to detail
    }
        .flatMapLatest { (style, _) ->
            flow {
                // A fresh random id is never equal to the previous value, so the state flow emits
                // on every style or detail change, even when the pair itself is unchanged.
                if (style.id > 0)
                    emit(UUID.randomUUID())
                else
                    emit(null)
            }
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, "")

    var viewLocation: ViewLocation? = null

    init {
        viewModelScope.launch {
            // Both values are parsed before either is set, so if either parse throws, style and
            // detail both keep their defaults.
            try {
                val json = savedStateHandle.get<String>("style_stamp") ?: ""
                val style = JsonConverter().fromJson(StyleStamp::class.java, json)

                val detailJson = savedStateHandle.get<String>("detail_stamp") ?: ""
                val stamp = JsonConverter().fromJson(StampDetail::class.java, detailJson)

                _detail.update { stamp }
                _style.update { style }
            } catch(e: Exception) {
                return@launch
            }
        }
    }

    fun back() {
        sendEvent(
            if (dirty)
                PreviewState.ConfirmDiscard
            else
                PreviewState.Dismiss
        )
    }

    /**
     * Apply view location
     */
    fun applyAnotherLocation() {
        val json = savedStateHandle.get<String>("view_location") ?: ""
        // The location is only read while a style is selected. A blank argument keeps the current
        // viewLocation rather than clearing it.
        if (_style.value.id > 0) {
            if (json.isNotEmpty()) {
                viewLocation = JsonConverter().fromJson(ViewLocation::class.java, json)
            }

            sendEvent((if (_style.value.id > 0) PreviewState.DrawStamp else PreviewState.ClearStamp)) {
                kotlinx.coroutines.delay(200L)
            }
        }
    }

    /**
     * Sends an event to edit the current style and detail.
     */
    fun editStamp() {
        // Set before the event is sent, so any later back() reports ConfirmDiscard.
        dirty = true
        sendEvent(PreviewState.EditStamp(_style.value, _detail.value))
    }

    /**
     * Replaces the current style and clears the view location.
     */
    fun updateStyled(style: StyleStamp?) {
        if (style == null)
            return

        // Any style change, even to an equal value, marks the stamp as edited.
        dirty = true
        viewLocation = null
        // Also clears the saved argument; otherwise a later applyAnotherLocation would read the
        // old location back from the saved state.
        savedStateHandle["view_location"] = ""
        _style.value = style
    }

    /**
     * Sends the stamp visibility state after a short delay.
     */
    fun redrawStamp() {
        sendEvent((if (_style.value.id > 0) PreviewState.DrawStamp else PreviewState.ClearStamp)) {
            kotlinx.coroutines.delay(200L)
        }
    }

    /**
     * Sends the stamp visibility state after a short delay.
     */
    fun hideHiddenPreview() {
        sendEvent((if (_style.value.id > 0) PreviewState.DrawStamp else PreviewState.ClearStamp)) {
            kotlinx.coroutines.delay(200L)
        }
    }

    // Names the fragments, collectors, listeners and bindings use for the members above.
    val imageUri get() = path
    val videoPath get() = path
    /** The working copy the save composes the stamp onto. */
    val fileName get() = path
    @JvmField val styleStamp = style
    @JvmField val stampDetail = _detail
    @JvmField val controllerDetail = _controller
    val storage get() = savedStateHandle
    var savedViewLocation: ViewLocation?
        get() = viewLocation
        set(value) { viewLocation = value }
    var hasLocationChanges: Boolean
        get() = dirty
        set(value) { dirty = value }

    @JvmField val saveProgress = MutableStateFlow(0)
    @JvmField val isSaving = MutableStateFlow(false)

    fun setState(state: PreviewState) = sendEvent(state)

    fun saveDetail(json: String) {
        viewModelScope.launch { saveStampDetail(json, this@PreviewSingleViewModel) }
    }

    /** A style picked from the list replaces the stamp and shows or hides it. */
    fun selectStamp(style: StyleStamp) {
        updateStyled(style)
        redrawStamp()
    }

    fun reset() = hideHiddenPreview()
    fun navigateUp() = back()
    fun onAdCompleted() = back()

    /**
     * Events sent by this view model.
     */
    sealed class PreviewState {
        object Dismiss: PreviewState()
        object ShowAlbum: PreviewState()
        object DrawStamp: PreviewState()
        object ClearStamp: PreviewState()
        object Replay: PreviewState()
        object Save: PreviewState()
        object Play: PreviewState()
        object ConfirmDiscard: PreviewState()

        data class EditStamp(
            val styleStamp: StyleStamp,
            val detail: StampDetail,
        ): PreviewState()
    }
}
