/*
 * Holds the state of a screen that steps through several media items and stamps each one. Startup
 * reads the media URIs and stamp JSON from the saved-state arguments. A collector turns each new
 * value of the current index into an InitMedia event for that item. The bitmap callbacks store the
 * rendered result under the current URI, then move the index back or forward, which triggers the
 * next InitMedia. Stamp edits set a modified flag, and back press uses it to choose between asking
 * to confirm discard and dismissing.
 */
package com.evnerio.timestamp.ui.preview.multiples

import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.ads.EventViewModel
import app.home.PreviewCameraRepository
import app.home.getListStamp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import preview2.waitBeforeNavigateUp
import preview2.initPreview
import preview2.saveStampedPhoto
import preview2.setDetailStampFromJson
import app.model.ControllerDetail
import app.model.SaveMedia
import app.model.StampDetail
import app.model.StyleStamp
import app.model.ViewLocation
import com.evnerio.timestamp.MyApp
import com.evnerio.timestamp.R
import json.JsonConverter
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class PreviewMultipleViewModel(internal val repository: PreviewCameraRepository, internal val savedStateHandle: SavedStateHandle) : EventViewModel<PreviewMultipleViewModel.UiEvent>() {

    @JvmField val mediaUris = MutableStateFlow<List<Uri>>(emptyList())
    @JvmField val mediaUrisFlow = mediaUris.asStateFlow()

    private var modified =false
    internal var currentLocation: ViewLocation? = null

    @JvmField val currentIndex = MutableStateFlow(0)
    @JvmField val currentIndexFlow = currentIndex.asStateFlow()

    @JvmField val busy = MutableStateFlow(false)
    val busyFlow = busy.asStateFlow()

    @JvmField val styleStamp = MutableStateFlow(StyleStamp())
    @JvmField val styleStampFlow = styleStamp.asStateFlow()

    internal val detailStamp = MutableStateFlow(StampDetail())
    val detailStampFlow = detailStamp.asStateFlow()

    /**
     * Collection starts at once and lasts as long as viewModelScope, so the value is null only
     * until the repository's flow first emits.
     */
    val previewFlow = repository.getListStamp().stateIn(viewModelScope, SharingStarted.Eagerly, null)

    // Rendered bitmap per media item; must exist before the index collector below starts
    internal val bitmaps = hashMapOf<Uri, SaveMedia>()

    internal val processing = MutableStateFlow(false)
    @JvmField val processingFlow = processing.asStateFlow()

    internal val processedCount = MutableStateFlow(0)
    val processedCountFlow = processedCount.asStateFlow()

    init {
        // Restore the media list and stamp settings passed in as arguments
        viewModelScope.launch {
            // Any exception here is swallowed, and assignments made before it stay in place. For
            // example, if the style JSON fails to parse, mediaUris is already set but both stamp
            // flows keep their defaults.
            try {
                // A missing key gives an empty array, which leaves mediaUris empty, so the index
                // collector emits nothing.
                val data = savedStateHandle.get<Array<String>>("path_media").orEmpty()
                val updates = mutableListOf<Uri>()
                data.forEach {
                    updates.add(Uri.parse(it))
                }
                mediaUris.value = updates
                val styleJson = savedStateHandle.get<String>("style_stamp").orEmpty()
                val style = JsonConverter().fromJson(StyleStamp::class.java, styleJson)
                val stampJson = savedStateHandle.get<String>("detail_stamp").orEmpty()
                val stamp = JsonConverter().fromJson(StampDetail::class.java, stampJson)
                detailStamp.value = stamp
                // With an empty subject, the first entry of stamp_subject is used and the decoded
                // style is not applied, so styleStamp stays at its default. Only a stamp that has
                // a subject gets its saved style.
                if (detailStamp.value.subject.isEmpty()) {
                    val subject = MyApp.getAppInstance().resources.getStringArray(R.array.stamp_subject)
                    detailStamp.value = stamp.copy(subject = subject[0])
                } else {
                    styleStamp.value = style
                }
            } catch (e: Exception) {
            }
        }
        viewModelScope.launch {
            // A StateFlow replays its current value to a new collector and skips values equal to
            // the last one, so setting the same index again emits nothing.
            currentIndexFlow.collect {
                // This range check keeps an empty list, or an index past its end, from throwing.
                if (it in 0 until mediaUris.value.size) {
                    val uri = mediaUris.value[it]
                    val location = bitmaps[uri]?.viewLocation
                    emitEvent(UiEvent.InitMedia(uri, location))
                }
            }
        }
    }

    private val progress = MutableStateFlow(ControllerDetail())
    @JvmField val progressFlow = progress.asStateFlow()

    override fun onCleared() {
        bitmaps.clear()
    }

    /**
     * This needs a non-empty mediaUris, because it indexes the list directly. With 3 items at
     * index 2, the bitmap is stored under uri[2] and the index drops to 1, so InitMedia fires for
     * uri[1]. At index 0 the index stays put and no event follows.
     */
    fun onBitmapRecreated(bitmap: Bitmap, location: ViewLocation) {
        val uri = mediaUris.value[currentIndex.value]
        bitmaps[uri] = SaveMedia(index = currentIndex.value, bitmap = bitmap, viewLocation = location)
        if (currentIndex.value > 0) {
            currentIndex.value -= 1
        }
    }

    /**
     * This moves forward one step per call. With 3 items the index goes 0, 1, 2 and then stays at
     * 2, since the last item yields no further InitMedia.
     */
    fun onBitmapReady(bitmap: Bitmap, location: ViewLocation) {
        val uri = mediaUris.value[currentIndex.value]
        bitmaps[uri] = SaveMedia(index = currentIndex.value, bitmap = bitmap, viewLocation = location)
        if (currentIndex.value < mediaUris.value.size - 1) {
            currentIndex.value += 1
        }
    }

    fun onBackPressed() {
        sendEvent(if(modified) UiEvent.ConfirmDiscard else UiEvent.Dismiss)
    }

    /**
     * This only raises busy, and nothing in this class lowers it again.
     */
    fun onLocationSelected(location: String?) {
        modified = true
        busy.value = true
        savedStateHandle["view_location"] = location
    }

    fun onEditStamp() {
        modified = true
        sendEvent(UiEvent.EditStamp(stamp = styleStamp.value, detail = detailStamp.value))
    }

    fun onBackClicked() {
        sendEvent(UiEvent.NavigateBack)
    }

    fun onNextClicked() {
        sendEvent(UiEvent.NavigateNext)
    }

    /**
     * A null stamp is ignored and does not mark the screen modified. A real stamp clears the
     * remembered location, both here and in saved state, before the redraw event.
     */
    fun onStampSelected(stamp: StyleStamp?) {
        stamp?.let {
            modified = true
            currentLocation = null
            savedStateHandle["view_location"] = ""
            styleStamp.value = it
            // An id of 0 or less counts as no stamp.
            val event = if (it.id > 0) UiEvent.DrawStamp else UiEvent.ClearStamp
            sendEvent(event) {
                delay(200)
            }
        }
    }

    /**
     * This redraws with the current style and leaves the modified flag unchanged.
     */
    fun recreateBitmap() {
        val event = if (styleStamp.value.id > 0) UiEvent.DrawStamp else UiEvent.ClearStamp
        sendEvent(event) {
            delay(200)
        }
    }

    // Names the fragments, collectors, listeners and bindings use for the members above.
    @JvmField val stampDetail = detailStampFlow

    @JvmField val loadingFlow = busyFlow
    /**
     * This mirrors processedCount, not currentIndex.
     */
    @JvmField val selectedIndexFlow = processedCountFlow

    fun onCreateView() { viewModelScope.launch { initPreview() } }
    fun navigateUp() = sendEvent(UiEvent.Dismiss) { waitBeforeNavigateUp() }
    fun updateDetailStamp(json: String) { viewModelScope.launch { setDetailStampFromJson(json) } }
    /**
     * The save runs on the IO dispatcher, off the main thread.
     */
    fun savePhoto(context: android.content.Context, bitmap: Bitmap) {
        viewModelScope.launch(Dispatchers.IO) { saveStampedPhoto(context, bitmap) }
    }
    /**
     * update applies the transform atomically, retrying if another writer changes progress in
     * between.
     */
    fun updateProgress(block: ControllerDetail.() -> ControllerDetail) = progress.update { it.block() }
    fun updateBusyState(block: (Boolean) -> Boolean) = busy.update(block)

    /**
     * InitMedia carries a null location when no bitmap has been cached yet for that URI.
     */
    sealed class UiEvent {
        object Dismiss : UiEvent()
        object ResetStamp : UiEvent()
        object Share : UiEvent()
        object Save : UiEvent()
        object DrawStamp : UiEvent()
        object ClearStamp : UiEvent()
        object ConfirmDiscard : UiEvent()
        object NavigateNext : UiEvent()
        object NavigateBack : UiEvent()
        data class ShowAlbum(val error: Boolean) : UiEvent()
        data class EditStamp(val stamp: StyleStamp, val detail: StampDetail) : UiEvent()
        data class InitMedia(val uri: Uri, val location: ViewLocation?) : UiEvent()
    }

}
