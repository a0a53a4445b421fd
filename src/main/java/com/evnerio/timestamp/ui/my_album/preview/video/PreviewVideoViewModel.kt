/*
 * Holds the state for the video preview screen and sends it one-off UI events. Album media is
 * loaded once into mediaItems. The saved-state path drives the ChangeMedia events that the
 * fragment sends on to the player.
 */
package com.evnerio.timestamp.ui.my_album.preview.video

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.ads.AndroidEventViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.model.ControllerDetail
import app.home.AlbumNavigator
import app.model.MyAlbum
import javax.inject.Inject

@HiltViewModel
class PreviewVideoViewModel @Inject constructor(
    val repository: AlbumNavigator,
    application: Application,
    val savedStateHandle: SavedStateHandle
) : AndroidEventViewModel<PreviewVideoViewModel.UiEvent>(application) {

    val mediaItems: MutableStateFlow<List<MyAlbum>> = MutableStateFlow(emptyList())

    /**
     * Read from the saved state under "preview_media", defaulting to an empty string until a path
     * is stored.
     */
    val mediaPathFlow = savedStateHandle.getStateFlow("preview_media", "")

    val uiState = MutableStateFlow(ControllerDetail(0))
    @JvmField val uiStateFlow = uiState.asStateFlow()


    sealed class UiEvent {
        data class ChangeMedia(val path: String) : UiEvent()
        data class ShareVideo(val path: String) : UiEvent()
        object Close : UiEvent()
        object AskDelete : UiEvent()
        object TogglePlayback : UiEvent()
    }

    init {
        // Loads the album on the IO dispatcher, and each emitted list replaces the whole of
        // mediaItems.
        viewModelScope.launch {
            repository.loadMedia(getApplication<Application>(), false)
                .flowOn(Dispatchers.IO)
                .collect { timestamps -> mediaItems.update { timestamps } }
        }
        viewModelScope.launch {
            mediaPathFlow.collect {
                // The empty default sends nothing. As a StateFlow, this emits only when the value
                // changes, so storing the same path twice in a row sends just one ChangeMedia.
                if (it.isNotEmpty()) {
                    eventChannel.send(UiEvent.ChangeMedia(it))
                }
            }
        }
    }

}
