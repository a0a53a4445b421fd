package com.evnerio.timestamp.ui.home

import android.os.SystemClock
import android.view.View
import androidx.lifecycle.viewModelScope
import app.ads.EventViewModel
import app.home.HomeRepository
import app.home2.HomeUiState
import app.home2.PermissionStage
import app.home2.RatioEnum
import app.home2.StampFilter
import app.home2.loadAlbumThumbnail
import app.home2.startCapture
import app.home2.updateDetailStamp
import app.model.StampDetail
import app.model.StyleStamp
import app.model.ViewLocation
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.evnerio.timestamp.MyApp
import com.evnerio.timestamp.R
import java.io.File
import java.util.UUID
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class HomeViewModel(
    val repository: HomeRepository
) : EventViewModel<HomeViewModel.UiEvent>() {

    sealed class UiEvent {
        object OpenMore : UiEvent()
        object SwitchCamera : UiEvent()
        object ToggleFlash : UiEvent()
        object PictureMode : UiEvent()
        object ShowTimerMenu : UiEvent()
        data class ChangeRatio(val ratio: RatioEnum) : UiEvent()
        object OpenAlbum : UiEvent()
        object OpenLibrary : UiEvent()
        object ShowHome : UiEvent()
        object ShowStyleList : UiEvent()
        data class OpenCamera(val uiState: HomeUiState) : UiEvent()
        data class PreviewPhoto(val path: String, val style: StyleStamp, val detail: StampDetail) : UiEvent()
        data class PreviewVideo(val path: String, val style: StyleStamp, val detail: StampDetail) : UiEvent()
        object StopVideo : UiEvent()
        object TakePicture : UiEvent()
        object ToggleGrid : UiEvent()
        object ShowPermissionHint: UiEvent()
        object ClearStamp: UiEvent()
        object DrawStamp: UiEvent()
        data class EditStamp(val stamp: StyleStamp, val detail: StampDetail) : UiEvent()
        object ShowPreviewBack: UiEvent()
        object VideoMode : UiEvent()
        object RecordVideo : UiEvent()
        /** A permission prompt's button: the permissions still missing are asked for. */
        object AskPermissions : UiEvent()
    }

    private val actionChannel = Channel<Int>()
    private val actionFlow = actionChannel.receiveAsFlow()

    var sampleCount = 5

    var lastClickTime = 0L

    private var currentCaptureJob: CompletableJob = Job()

    /**
     * A cancelled Job with no children completes, and coroutines launched under it would never
     * run, so a fresh Job is created once the old one is done.
     */
    fun captureJob(): CompletableJob {
        if (currentCaptureJob.isCompleted) {
            currentCaptureJob = Job()
        }
        return currentCaptureJob
    }


    /**
     * Starts eagerly and reads true until the repository emits.
     */
    @JvmField val isConnected = repository.loadingFlow.stateIn(viewModelScope, SharingStarted.Eagerly, true)

    @JvmField val permissionStageState = MutableStateFlow(PermissionStage.INITIATION)
    @JvmField val permissionStageFlow = permissionStageState.asStateFlow()

    @JvmField val uiState = MutableStateFlow(HomeUiState())
    @JvmField val uiStateFlow = uiState.asStateFlow()

    val albumThumbnail = MutableStateFlow("")
    val albumThumbnailFlow = albumThumbnail.asStateFlow()

    val countdownState = MutableStateFlow(0)
    val countdownFlow = countdownState.asStateFlow()

    val refreshChannel = Channel<StampFilter>()
    private val refreshFlow = refreshChannel.receiveAsFlow()

    private val stampStyleState = MutableStateFlow(StyleStamp())
    val stampStyleFlow = stampStyleState.asStateFlow()

    val stampDetailState = MutableStateFlow(StampDetail())
    val stampDetailFlow = stampDetailState.asStateFlow()

    // The names the home layouts' bindings read.
    @JvmField val permissionStage = permissionStageFlow
    @JvmField val thumbnailPath = albumThumbnailFlow
    @JvmField val countdownValue = countdownFlow
    @JvmField val stampDetail = stampDetailFlow
    @JvmField val styleStamp = stampStyleFlow
    @JvmField val currentStyleStamp = stampStyleFlow

    /**
     * Holds null until the first filter arrives. A new filter cancels the previous list load.
     */
    val stampUpdates = refreshFlow.flatMapLatest { filter ->
        repository.loadStampList(filter == StampFilter.ALL)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    val detailUpdates = combine(stampStyleFlow, stampDetailFlow) {
        style, detail -> Pair(style, detail)
    }.flatMapLatest { pair ->
        flow<UUID?> {
            // A new random UUID on every style or detail change makes each emission distinct for
            // collectors. It is null while no style with a positive id is set.
            if (pair.first.id > 0) emit(UUID.randomUUID()) else emit(null)
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    private suspend fun loadStampStyle(key: Int) {
        val style = repository.getStyleFromKey(key).firstOrNull()
        if (style != null) {
            stampStyleState.update { style }
        }
    }

    var stampLocation: ViewLocation? = null

    /** Position of the selected stamp among the list rows, the "no stamp" row (id 0) first. */
    data class StampConfig(val position: Int = 0)
    val stampConfig = MutableStateFlow(StampConfig(stampStyleState.value.id))

    var isPaused = false
    // The stamp list starts hidden.
    var sheetState = BottomSheetBehavior.STATE_HIDDEN

    /** Selects the stamp at [position] of the list rows; past either end nothing changes. */
    fun selectStamp(position: Int) {
        val rows = stampRows()
        if (position !in rows.indices) return
        stampConfig.value = StampConfig(position)
        stampStyleState.update { rows[position] }
    }

    /** A tapped row of the stamp list. */
    fun selectStyle(style: StyleStamp?) {
        if (style == null) return
        selectStamp(stampRows().indexOfFirst { it.id == style.id })
    }

    /** The rows of the stamp list as ListStateCollector shows them: "no stamp" (id 0), then the list. */
    private fun stampRows() = listOf(StyleStamp(id = 0)) + stampUpdates.value.orEmpty()

    /**
     * Sets the permission stage from the granted map: camera, then microphone, then location
     * ([PermissionStage.GRANTED] when all three are granted; fine or coarse counts for location,
     * a missing key as denied). The camera opens once camera and microphone are granted, a
     * missing location never blocking it. Returns whether location was granted.
     */
    fun updatePermissions(permissions: Map<String, Boolean>): Boolean {
        val location = permissions["android.permission.ACCESS_FINE_LOCATION"] == true ||
            permissions["android.permission.ACCESS_COARSE_LOCATION"] == true
        val stage = when {
            permissions["android.permission.CAMERA"] != true -> PermissionStage.CAMERA
            permissions["android.permission.RECORD_AUDIO"] != true -> PermissionStage.MICROPHONE
            !location -> PermissionStage.LOCATION
            else -> PermissionStage.GRANTED
        }
        permissionStageState.value = stage
        if (stage == PermissionStage.GRANTED || stage == PermissionStage.LOCATION) {
            sendEvent(UiEvent.OpenCamera(uiState.value))
        }
        return location
    }

    /** The stamp detail edited in the stamp editor (StampDetail JSON). */
    fun updateStamp(json: String) {
        viewModelScope.launch { updateDetailStamp(json, this@HomeViewModel) }
    }

    /** Looks up the newest saved medium for the album button's thumbnail. */
    fun checkAlbum() {
        viewModelScope.launch { loadAlbumThumbnail() }
    }

    /** Leaving the screen drops a countdown, and a recording under way together with its file. */
    fun onDiscard() {
        if (uiState.value.recording) discardNextCapture = true
        resetPreview()
    }

    fun cancelCountdown() {
        // Acts only during a countdown. Once the shot has started, this does nothing.
        if (uiState.value.countdown) {
            uiState.update { it.copy(countdown = false) }
            captureJob().cancel()
        }
    }

    private fun cycleTimer() {
        uiState.let { state ->
            val oldValue = state.value
            // The timer cycles 0 → 3 → 5 → 10 → 0 seconds. Any other value restarts at 3.
            val newTimer = when (oldValue.timer) {
                0 -> 3
                3 -> 5
                5 -> 10
                10 -> 0
                else -> 3
            }
            state.update { it.copy(timer = newTimer) }
        }
    }

    fun editStamp() {
        // Ignored while a countdown or capture is in progress.
        if (uiState.value.countdown || uiState.value.capturing) {
            return
        }
        sendEvent(UiEvent.EditStamp(stampStyleState.value, stampDetailState.value))
    }

    fun resetPreview() {
        // The countdown and its pending shot are always cancelled. Capture state is only reset,
        // and StopVideo (stop the video) only sent, while recording.
        uiState.update { it.copy(countdown = false) }
        captureJob().cancel()
        if (uiState.value.recording) {
            countdownState.value = 0
            uiState.update { it.copy(recording = false) }
            sendEvent(UiEvent.StopVideo)
        }
    }

    fun initStampView() {
        // A selected stamp (positive id) is drawn on the preview; with none the preview is cleared.
        sendEvent(if (stampStyleState.value.id > 0) UiEvent.DrawStamp else UiEvent.ClearStamp) {
            delay(200)
        }
    }

    companion object {
        private const val CAPTURE_TIME = 1300
    }

    var backPressedOnce = false

    var discardNextCapture = false
    fun onPreviewResult(it: String, photo: Boolean) {
        // While discardNextCapture is set, the next result file is deleted and capture state is reset
        // instead of previewing. The flag is cleared, so only one result is discarded. Delete
        // errors are ignored.
        if (discardNextCapture) {
            discardNextCapture = false
            try {
                File(it).delete()
            } catch (e: Exception) {
            }
            uiState.update { it.copy(countdown = false) }
            captureJob().cancel()
            countdownState.value = 0
            uiState.update { it.copy(capturing = false) }
            return
        }
        viewModelScope.launch {
            uiState.update { it.copy(capturing = false) }
            if (photo) {
                emitEvent(UiEvent.PreviewPhoto(it, stampStyleState.value, stampDetailState.value))
            } else {
                emitEvent(UiEvent.PreviewVideo(it, stampStyleState.value, stampDetailState.value))
            }
        }
    }

    fun resetStampStyle() {
        stampLocation = null
        stampStyleState.update { StyleStamp() }
    }

    fun onClick(view: View) = onButtonClicked(view)

    fun onButtonClicked(view: View) {
        viewModelScope.launch {
            // send suspends until the collector takes the id, so it runs in a coroutine rather
            // than on the click path.
            actionChannel.send(view.id)
        }
    }

    init {
        val subjects = MyApp.getAppInstance().resources.getStringArray(R.array.stamp_subject)
        // R.array.stamp_subject must have at least one entry, or construction throws.
        stampDetailState.update { it.copy(subject = subjects[0]) }
        viewModelScope.launch {
            // The stamp list (all stamps) loads from the start, so swiping works before it is opened.
            refreshChannel.send(StampFilter.ALL)
        }
        viewModelScope.launch {
            try {
                MyApp.getAppInstance().cacheDir.deleteRecursively()
            } catch (e: Exception) {
            }
        }
        viewModelScope.launch {
            // The channel is rendezvous. conflate keeps only the newest click that arrives while
            // an earlier one is still being handled.
            actionFlow.conflate().collect {
                when (it) {
                    R.id.btnSetting -> sendEvent(UiEvent.OpenMore)

                    R.id.btnCancel -> cancelCountdown()

                    R.id.btnShot -> {
                        // Debounce: a tap within 1300 ms of the last accepted tap is dropped, and
                        // lastClickTime only moves on accepted taps.
                        if (SystemClock.elapsedRealtime() - lastClickTime < CAPTURE_TIME) return@collect
                        lastClickTime = SystemClock.elapsedRealtime()
                        // No shot is started while the stage is CAMERA or MICROPHONE.
                        if (permissionStageState.value != PermissionStage.CAMERA && permissionStageState.value != PermissionStage.MICROPHONE) {
                            // Runs under captureJob() so cancelCountdown and resetPreview can cancel a
                            // running countdown before the shot is taken.
                            viewModelScope.launch(captureJob()) {
                                startCapture()
                            }
                        }
                    }

                    R.id.btnSwitchCamera -> switchCamera()

                    R.id.btnStyle -> {
                        sendEvent(UiEvent.ShowStyleList) {
                            // The filter sent here drives stampUpdates. tvFavorite sends FAVORITE
                            // instead.
                            refreshChannel.send(StampFilter.ALL)
                        }
                    }

                    R.id.btnGrid -> {
                        uiState.update { it.copy(showGrid = !it.showGrid) }
                        sendEvent(UiEvent.ToggleGrid)
                    }

                    R.id.btnFlash -> {
                        uiState.update { it.copy(flashEnable = !it.flashEnable) }
                        sendEvent(UiEvent.ToggleFlash)
                    }

                    R.id.btnGuide -> sendEvent(UiEvent.OpenLibrary)

                    R.id.btnRatio -> {
                        stampLocation = null
                        // The ratio cycles 4:3 → 16:9 → 1:1 → 4:3. There is no else branch, so
                        // every RatioEnum value must be listed here.
                        val newRatio = when (uiState.value.cameraRatio) {
                            RatioEnum.RATIO_4_3 -> RatioEnum.RATIO_16_9
                            RatioEnum.RATIO_16_9 -> RatioEnum.RATIO_1_1
                            RatioEnum.RATIO_1_1 -> RatioEnum.RATIO_4_3
                        }
                        uiState.update {
                            it.copy(cameraRatio = newRatio)
                        }
                        sendEvent(UiEvent.ChangeRatio(newRatio))
                    }

                    R.id.btnCountdown -> cycleTimer()

                    R.id.ivSaved -> sendEvent(UiEvent.OpenAlbum)

                    R.id.btnAllowCamera, R.id.btnAllowLocation -> sendEvent(UiEvent.AskPermissions)

                    R.id.ivWatermark, R.id.tvWatermark -> editStamp()

                    R.id.btnGallery -> {
                        // Picture mode cannot be entered in the CAMERA or MICROPHONE stage.
                        if (permissionStageState.value != PermissionStage.CAMERA && permissionStageState.value != PermissionStage.MICROPHONE) {
                            stampLocation = null
                            uiState.update { it.copy(modePicture = true) }
                            sendEvent(UiEvent.PictureMode)
                        }
                    }

                    R.id.tvFavorite -> {
                        sendEvent(UiEvent.ShowStyleList) {
                            refreshChannel.send(StampFilter.FAVORITE)
                        }
                    }

                    R.id.ivVideo -> {
                        // Video mode is not entered in the CAMERA or MICROPHONE stage.
                        if (permissionStageState.value != PermissionStage.CAMERA && permissionStageState.value != PermissionStage.MICROPHONE) {
                            stampLocation = null
                            uiState.update { it.copy(modePicture = false) }
                            sendEvent(UiEvent.VideoMode)
                        }
                    }

                }
            }
        }
    }

    private fun switchCamera() {
        uiState.update {
            if (permissionStageState.value == PermissionStage.CAMERA) {
                // update is inline, so this return leaves switchCamera entirely: the state is
                // unchanged and SwitchCamera is not sent in the CAMERA stage.
                return
            }
            it.copy(facingBack = !it.facingBack)
        }
        sendEvent(UiEvent.SwitchCamera)
    }
}
