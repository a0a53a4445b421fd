package com.evnerio.timestamp.ui.my_album

import android.app.Application
import android.os.Parcelable
import androidx.lifecycle.viewModelScope
import app.ads.AndroidEventViewModel
import app.home.AlbumCache
import app.model.MyAlbum
import app.model.SaveMode
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import ui.myalbum.requestAlbumRefresh
import ui.myalbum.UiState as ScreenUiState

class MyAlbumViewModel(application: Application, repository: AlbumCache) :
    AndroidEventViewModel<MyAlbumViewModel.UiState>(application) {


    sealed class UiState {
        data class ShowDialogDelete(val totalItem: Int, val typePhoto: Boolean) : UiState()
        data class PreviewMyAlbum(val myAlbum: MyAlbum, val typePhoto: Boolean) : UiState()
        data class ChangeTab(val typePhoto: Boolean) : UiState()
        object Close : UiState()
    }

    val repository = repository

    @JvmField val typePhotoState = MutableStateFlow(true)
    @JvmField val typePhotoFlow = typePhotoState.asStateFlow()
    @JvmField val mutableUiState = MutableStateFlow(ScreenUiState())
    @JvmField val uiState = mutableUiState.asStateFlow()

    // event that asks for the list to be loaded again
    val refreshEvent = Channel<SaveMode>()

    /**
     * Saved per tab, so each tab can restore its own scroll position after its list is
     * resubmitted.
     */
    var videoLayoutState: Parcelable? = null
    var photoLayoutState: Parcelable? = null

    /**
     * Updating mutableUiState makes listData rebind the current data without fetching again.
     */
    fun resetUiState() {
        mutableUiState.update {
            it.copy(selectable = false, listSelected = emptyList())
        }
    }

    /**
     * Nothing is emitted until refreshEvent receives its first value, so switching tabs alone
     * never triggers the first load. After that, a new tab or a new refresh cancels any fetch
     * still running and starts a new one.
     */
    val privateListData = typePhotoState.combine(refreshEvent.receiveAsFlow()) { typePhoto, album ->
        // Lắng nghe thay đổi giữa chế độ tab grid photo và video
        typePhoto to album
    }.flatMapLatest {
        // eventFlow hoặc typePhoto Flow thay đổi ta yêu cầu cập nhật lại list data
        repository.fetch(it.first, context = getApplication<Application>())
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)


    /**
     * Runs on every selection change as well as every fetch. The first value passed to bindState
     * is the null initial fetch result.
     */
    val listData =
        privateListData.combine(mutableUiState) { data, state ->
            data to state
        }.flatMapLatest {
            repository.bindState(it.first, it.second)
        }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    // empty data flow
    @JvmField val emptyData = listData.flatMapLatest {
        flow {
            emit(it?.data?.isEmpty())
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)


    /** Asks for the first load of the list: [requestAlbumRefresh]. */
    suspend fun onStart() = requestAlbumRefresh(this)

    /** Toggles [item] in the selection: [ui.myalbum.selectMyAlbum]. */
    suspend fun selectMyAlbum(item: MyAlbum) = ui.myalbum.selectMyAlbum(this, item)

    /** Deletes the selected files, then reloads the list: [ui.myalbum.deleteSelectedData]. */
    suspend fun deleteSelectedData() = ui.myalbum.deleteSelectedData(this)

    /**
     * Drops both cached lists held by the repository when this ViewModel is discarded.
     */
    override fun onCleared() {
        repository.photos.clear()
        repository.videos.clear()
    }
}
