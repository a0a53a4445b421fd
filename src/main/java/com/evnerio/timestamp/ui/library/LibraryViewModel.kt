/*
 * Runs a media picker screen with a photo tab and a video tab, a chosen bucket per tab, and a
 * selection of up to five items. Each tab's data passes through two stages: the chosen bucket and
 * a refresh request go to the repository fetch, and that result plus the selected URIs go to
 * getLibraryMedia, whose result the UI collects. Nothing is fetched until loadData sends a request
 * into the current tab's channel. onNext checks that each selected URI can be opened, then posts a
 * preview event: a list of URI strings for several items, or a file path for one item after
 * copying it into a generated file.
 */
package com.evnerio.timestamp.ui.library

import android.app.Application
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.media.BaseMediaStoreViewModel
import app.home.LibraryRepository
import app.model.LibraryBucket
import app.model.LibraryMedia
import app.model.SaveMode
import app.model.StampDetail
import app.model.StyleStamp
import app.library.startNormalFetch
import app.library.openBucketList
import app.library.previewPhoto
import app.library.previewVideo
import app.library.updateSelectedUris
import util.FileNameGenerator
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LibraryViewModel(
    application: Application,
    private val repository: LibraryRepository
) : BaseMediaStoreViewModel<LibraryViewModel.Event>(application) {

    var isLoaded = false

    /**
     * True while the photo tab is active; loadData, onNext and openMedia read it to choose between
     * photo and video.
     */
    @JvmField val isPhoto = MutableStateFlow(true)
    val isPhotoState = isPhoto.asStateFlow()

    val isSelecting = MutableStateFlow(false)
    val isSelectingState = isSelecting.asStateFlow()


    /**
     * Shared by both tabs and kept in selection order; any change re-runs both photoMedia and
     * videoMedia.
     */
    @JvmField val selectedUris = MutableStateFlow<List<Uri>>(emptyList())
    val selectedUrisState = selectedUris.asStateFlow()

    // Refresh requests, one stream for photos and one for videos
    internal val photoInitChannel = Channel<SaveMode>()
    /**
     * Both channels are rendezvous channels, so a send suspends until the combine below takes the
     * value; stateIn with Eagerly keeps that collector running for the whole viewModelScope.
     */
    private val photoInitFlow = photoInitChannel.receiveAsFlow()

    internal val videoInitChannel = Channel<SaveMode>()
    private val videoInitFlow = videoInitChannel.receiveAsFlow()

    private val photoBucket = MutableStateFlow<LibraryBucket?>(null)
    /**
     * combine emits only once both a bucket value (null at first) and a refresh request exist.
     * After that, a new bucket refetches using the last SaveMode. flatMapLatest cancels a fetch
     * that is still running when a newer pair arrives.
     */
    private val photoBucketResult = photoBucket.combine(photoInitFlow) { bucket, refresh -> Pair(bucket, refresh) }
        .flatMapLatest {
            repository.fetchLibraryPhoto(it.first, it.second, getApplication<Application>())
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)


    private val videoBucket = MutableStateFlow<LibraryBucket?>(null)
    private val videoBucketResult = videoBucket.combine(videoInitFlow) { bucket, refresh -> Pair(bucket, refresh) }
        .flatMapLatest {
            repository.fetchLibraryVideo(it.first, it.second, getApplication<Application>())
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)



    /**
     * Holds null until the first value arrives; a null bucket result passes null data to
     * getLibraryMedia.
     */
    val photoMedia = photoBucketResult.combine(selectedUris) { data, selectedUri ->
        Pair(data, selectedUri)
    }
    .flatMapLatest {
        repository.getLibraryMedia(it.first?.data, it.second)
    }
    .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Same pipeline as photoMedia, so a change to the shared selection recomputes the video list
     * as well.
     */
    val videoMedia = videoBucketResult.combine(selectedUris) { data, selectedUri ->
        Pair(data, selectedUri)
    }
    .flatMapLatest {
        repository.getLibraryMedia(it.first?.data, it.second)
    }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)


    /**
     * Passed unchanged into every preview event; the state property reads and writes this same
     * field.
     */
    var stampDetail: StampDetail = StampDetail()


    sealed class Event {
        object Back: Event()
        object Close: Event()
        object Failure: Event()
        object OpenAppSettings: Event()

        data class PreviewPhoto(val pathMedia: String, val styleStamp: StyleStamp, val detailStamp: StampDetail) : Event()
        data class PreviewPhotos(val pathMedia: List<String>, val styleStamp: StyleStamp, val detailStamp: StampDetail) : Event()

        data class PreviewVideo(val pathMedia: String, val styleStamp: StyleStamp, val detailStamp: StampDetail) : Event()
        data class PreviewVideos(val pathMedia: List<String>, val styleStamp: StyleStamp, val detailStamp: StampDetail) : Event()


        data class PreviewLibraryMedia(val listPreviewMedia: String, val idPreviewMedia: Long, val isPhoto: Boolean) : Event()

    }

    /**
     * Suspends, so it is usable only inside a coroutine such as the one onNext launches.
     */
    private suspend fun postEvent(event: Event) {
        eventChannel.send(event)
    }

    /**
     * Both repository bucket collections are emptied here and also by a forced loadData.
     */
    override fun onCleared() {
        super.onCleared()
        repository.photoBuckets.clear()
        repository.videoBuckets.clear()
    }

    /**
     * The selection is cleared first, so both media lists re-emit with nothing selected. Only the
     * active tab's channel gets FORCE, so the other tab stays unfetched until loadData runs while
     * that tab is active.
     */
    override suspend fun loadData(forceRefresh: Boolean) {
        selectedUris.update { emptyList() }
        if (forceRefresh) {
            repository.photoBuckets.clear()
            repository.videoBuckets.clear()
        }
        if (isPhoto.value) {
            photoInitChannel.send(SaveMode.FORCE)
        } else {
            videoInitChannel.send(SaveMode.FORCE)
        }
    }

    /**
     * Each press undoes one level. With two items selected and selecting on, the first press
     * clears the items, the second turns selecting off, and the third sends Back.
     */
    fun onBackPressed() {
        if (selectedUris.value.isNotEmpty()) {
            selectedUris.update { emptyList() }
        } else if (isSelecting.value) {
            isSelecting.update { false }
        } else {
            sendEvent(Event.Back)
        }
    }

    /**
     * Switching tabs clears the shared selection but requests no refresh; the new tab's data
     * depends on a later loadData.
     */
    fun setPhoto(isPhoto: Boolean) {
        this.isPhoto.update { isPhoto }
        selectedUris.update { emptyList() }
    }

    fun cancelSelecting() {
        isSelecting.update { false }
    }

    /**
     * Works on a copy so that the StateFlow gets a new list rather than one changed in place.
     * Tapping a selected item removes it. With five selected, tapping a sixth leaves the copy
     * equal to the old list, so the StateFlow emits nothing.
     */
    fun toggleSelection(media: LibraryMedia?) {
        media ?: return
        val temp = ArrayList(selectedUris.value)
        val uri = media.uri
        if(temp.contains(uri)) {
            temp.remove(uri)
        } else if (temp.size < 5) {
            temp.add(uri)
        }
        selectedUris.update { temp }
    }

    /**
     * An empty selection does nothing. Each URI is opened and closed at once only to prove it is
     * readable. An exception for any URI sends Failure and posts no preview, while a null stream
     * counts as readable.
     */
    fun onNext() {
        if (selectedUris.value.isEmpty()) return
        var isValid = true
        for (u in selectedUris.value) {
            try {
                val inStream = getApplication<Application>().contentResolver.openInputStream(u)
                if (inStream != null) {
                    try  {
                        inStream.close()
                    } catch (e: Exception) {

                    }
                }
                continue
            } catch (e: Exception) {
                isValid = false
            }
        }
        if (!isValid) {
            sendEvent(Event.Failure)
            return
        }
        viewModelScope.launch {
            val application = getApplication<Application>()
            // Two to five items go out as URI strings with no copy; exactly one item is copied to
            // a local file, and its path is sent instead.
            if (selectedUris.value.size != 1) {
                val pathList = selectedUris.value.map { it.toString() }
                if (isPhoto.value) {
                    postEvent(Event.PreviewPhotos(pathList, StyleStamp(), stampDetail))
                } else {
                    postEvent(Event.PreviewVideos(pathList, StyleStamp(), stampDetail))
                }
            } else {

                // The target path comes from the active tab, so a photo and a video get different
                // generated paths.
                val path = FileNameGenerator.generateFilePath(application,isPhoto.value)
                val contentUri = selectedUris.value[0]
                // The copy runs off the main thread; a read or write error ends in a Failure event.
                try {
                    withContext(Dispatchers.IO) {
                        application.contentResolver.openInputStream(contentUri)?.use {input ->
                            File(path).outputStream().use {output ->
                                input.copyTo(output)
                            }
                        }
                    }
                } catch (e: IOException) {
                    sendEvent(Event.Failure)
                    return@launch
                }
                if (isPhoto.value) {
                    postEvent(Event.PreviewPhoto(path, StyleStamp(), stampDetail))
                } else {
                    postEvent(Event.PreviewVideo(path, StyleStamp(), stampDetail))
                }
            }
        }
    }

    // Names the fragments, collectors and bindings use for the members above.
    val tabSelected get() = isPhoto
    val photoBuckets get() = photoBucketResult
    val videoBuckets get() = videoBucketResult
    val selectedPhotoBucket get() = photoBucket
    val selectedVideoBucket get() = videoBucket
    val photoItems get() = photoMedia
    val videoItems get() = videoMedia
    /**
     * Another name for stampDetail, so a write through either name is seen by both.
     */
    var state: StampDetail
        get() = stampDetail
        set(value) { stampDetail = value }

    // The library layouts' bindings close the screen by this name.
    fun dismiss() = sendEvent(Event.Close)

    /** Whether the bucket list is open; choosing a bucket closes it. */
    @JvmField val bucketOpened = MutableStateFlow(false)
    val isBucketListVisible get() = bucketOpened
    var bucketChanged = false

    fun fetchNormal() { viewModelScope.launch { startNormalFetch() } }

    fun reload() = fetchData(true)

    // The bucket click of the library layout.
    fun openPicker() { viewModelScope.launch { openBucketList() } }

    /**
     * Hands the JSON string to updateSelectedUris inside viewModelScope, so callers need not be
     * suspending.
     */
    fun updateListSelected(json: String) { viewModelScope.launch { updateSelectedUris(json) } }

    /**
     * Reads the active tab when called; the same media item goes to previewPhoto on the photo tab
     * and to previewVideo otherwise.
     */
    suspend fun openMedia(media: LibraryMedia) {
        if (isPhoto.value) previewPhoto(media) else previewVideo(media)
    }
}
