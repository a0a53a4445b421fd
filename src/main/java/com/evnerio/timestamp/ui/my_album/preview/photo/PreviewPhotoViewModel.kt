package com.evnerio.timestamp.ui.my_album.preview.photo

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.home.AlbumNavigator
import app.ads.AndroidEventViewModel

class PreviewPhotoViewModel(
  private val repository: AlbumNavigator,
  application: Application,
  private val savedStateHandle: SavedStateHandle,
) : AndroidEventViewModel<PreviewPhotoViewModel.UiState>(application) {

  private val mutableState = MutableStateFlow<List<String>>(emptyList())
  val previewPathFlow: StateFlow<String> = savedStateHandle.getStateFlow("", "preview_media")

  init {
    // Loading starts when the view model is created and stops when viewModelScope is cancelled at
    // clear.
    viewModelScope.launch {
      repository.loadMedia(getApplication<Application>(), true)
        .flowOn(Dispatchers.IO)
        .collect { list ->
          mutableState.update { list }
        }
    }
  }

  sealed class UiState {
    object initial : UiState()
    data class SharePhoto(val path: String) : UiState()
    object Dismissed : UiState()
  }
}
