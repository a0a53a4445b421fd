/*
 * Holds the state behind swiping through a list of library media and marking up to five of them.
 * The list arrives as JSON in saved state, along with the id of the item to show first. The
 * current item is exposed as a flow and moves by swipe through selectNext and selectPrevious, and
 * each move emits SetMedia. confirmSelection sends the whole list back as JSON in NavigateUp,
 * selection flags included.
 */
package com.evnerio.timestamp.ui.library.preview

import android.net.Uri
import app.library.toJsonMedia
import app.library.toLibraryMedia
import androidx.lifecycle.SavedStateHandle
import app.ads.EventViewModel
import com.google.gson.Gson
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import app.model.ControllerDetail
import app.model.JsonMedia
import app.model.LibraryMedia

class PreviewLibraryViewModel(
    savedStateHandle: SavedStateHandle
) : EventViewModel<PreviewLibraryViewModel.UiEvent>() {

    /**
     * Working copy of the decoded media, kept in JSON order; selection changes are written here so
     * that confirmSelection returns them.
     */
    private val mediaList = arrayListOf<LibraryMedia>()

    private val currentMediaState = MutableStateFlow(LibraryMedia())
    @JvmField val currentMedia = currentMediaState.asStateFlow()

    private val controllerState = MutableStateFlow(ControllerDetail(0))
    @JvmField val controller = controllerState.asStateFlow()

    init {
        val handle = savedStateHandle
        val jsonString = handle.get<String>("list_preview_media") ?: ""

        // If the JSON cannot be parsed, the list stays empty, the current media keeps its default
        // and no event is sent.
        try {
            val selectedId = handle.get<Long>("id_preview_media") ?: 0L

            val list = Gson().fromJson(jsonString, Array<JsonMedia>::class.java)
                .asList()
                .map { toLibraryMedia(it) }

            mediaList.apply {
                clear()
                addAll(list)
            }

            // An id with no match, such as the 0L default, leaves the current media at its default
            // and sends no SetMedia.
            val selectedItem = mediaList.firstOrNull { it.id == selectedId }

            selectedItem?.let { item ->
                currentMediaState.update { item }
                sendEvent(UiEvent.SetMedia(item.uri))
            }
        } catch (e: Exception) {
            // Malformed preview data is ignored
        }
    }

    /**
     * Toggles the shown item's flag, capped at maxSelectionCount. With five already selected, an
     * unselected item stays unselected, while a selected one is always cleared, leaving four.
     */
    fun toggleCurrentSelection() {
        currentMediaState.update { state ->

            val maxSelectionCount = 5
            val selectionCount = mediaList.count { it.selected }

            // The lookup compares whole items, so the list entry is replaced only when it still
            // equals the shown state.
            val index = mediaList.indexOf(state)
            if (index != -1) {
                val updatedItem = state.copy(
                    selected = !state.selected && selectionCount < maxSelectionCount
                )

                mediaList[index] = updatedItem
            }

            val toggledItem = state.copy(
                selected = !state.selected && selectionCount < maxSelectionCount
            )
            toggledItem
        }
    }

    fun confirmSelection() {
        sendEvent(UiEvent.NavigateUp(
            Gson()
                .toJson(
                    mediaList.map { toJsonMedia(it) }
                )
        ))
    }

    /**
     * Finds the shown item by id and moves one step forward; on the last item nothing changes and
     * no event is sent.
     */
    fun selectNext() {
        val currentItem = currentMediaState.value
        val currentId = currentItem.id
        val selectedItem = mediaList.firstOrNull { it.id == currentId }

        selectedItem?.let {
            val index = mediaList.indexOf(it)
            if (index < mediaList.size - 1) {
                currentMediaState.update { mediaList[index + 1] }
                sendEvent(UiEvent.SetMedia(mediaList[index + 1].uri))
            }
        }
    }

    /**
     * Mirror of selectNext: on the first item, at index 0, nothing changes.
     */
    fun selectPrevious() {
        val currentItem = currentMediaState.value
        val currentId = currentItem.id
        val selectedItem = mediaList.firstOrNull { it.id == currentId }

        selectedItem?.let {
            val index = mediaList.indexOf(it)
            if (index > 0) {
                currentMediaState.update { mediaList[index - 1] }
                sendEvent(UiEvent.SetMedia(mediaList[index - 1].uri))
            }
        }
    }

    // Names the fragments, listeners and bindings use.
    val controllerDetail get() = controllerState
    fun onSwipeRight() = selectNext()
    fun onSwipeLeft() = selectPrevious()

    /**
     * Events for the fragments: SetMedia carries the uri to display and NavigateUp carries the
     * JSON result.
     */
    sealed class UiEvent {
        object TogglePlayback : UiEvent()
        data class SetMedia(val uri: Uri) : UiEvent()
        data class NavigateUp(val jsonData: String) : UiEvent()
    }
}
