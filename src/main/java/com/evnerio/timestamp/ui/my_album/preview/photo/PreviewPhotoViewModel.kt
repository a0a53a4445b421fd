/*
 * Holds the saved media list and the path of the photo being previewed, and turns share and swipe
 * actions into path changes or UI events. The init block collects the repository's media list on
 * the IO dispatcher into mutableState. Swipes ask the repository for the neighbouring path in that
 * list and write it to saved state, and previewPathFlow then emits it.
 */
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
import app.model.MyAlbum

class PreviewPhotoViewModel(
  private val repository: AlbumNavigator,
  application: Application,
  private val savedStateHandle: SavedStateHandle,
) : AndroidEventViewModel<PreviewPhotoViewModel.UiState>(application) {

  private val mutableState = MutableStateFlow<List<MyAlbum>>(emptyList())
  /**
   * Read and written under the same "preview_media" key, so swipes change what this flow emits;
   * the default is an empty path.
   */
  @JvmField val previewPathFlow: StateFlow<String> = savedStateHandle.getStateFlow("preview_media", "")

  init {
    viewModelScope.launch {
      // Until the first list arrives, swipes pass an empty list to the repository.
      repository.loadMedia(getApplication<Application>(), true)
        .flowOn(Dispatchers.IO)
        .collect { list ->
          mutableState.update { list }
        }
    }
  }

  /** Share button: offers the photo shown to other apps. */
  fun sharePhoto() = sendEvent(UiState.SharePhoto(previewPathFlow.value))

  /** Swipes: shows the next (older) or previous (newer) saved photo; nothing past either end. */
  fun showNext() = show(repository.nextPath(previewPathFlow.value, mutableState.value))

  fun showPrevious() = show(repository.previousPath(previewPathFlow.value, mutableState.value))

  private fun show(path: String) {
    // An empty result is skipped, so the key keeps its current photo.
    if (path.isNotEmpty()) savedStateHandle["preview_media"] = path
  }

  sealed class UiState {
    object Close : UiState()
    data class SharePhoto(val path: String) : UiState()
    object AskDelete : UiState()
  }
}
