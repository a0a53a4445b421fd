/*
 * Turns one-shot UI events from the home view model into camera view changes, recordings, captures
 * and navigation on the home fragment. HomeStateCollector.collect suspends on the view model's
 * event flow and hands each event to a private FlowCollector, which branches on the event type and
 * acts directly on the fragment's binding, audio manager, view model and bottom sheet. The camera
 * view is the shared state: toggles read its current grid, facing or flash before writing the
 * opposite, and recording checks mode, open state and whether a video is already running. Album,
 * library and more navigation, and the style list, go through
 * InterstitialAdManager.showAdWithCapping with an action object.
 */
package com.evnerio.timestamp.ui.home

import app.ads.InterstitialAdManager
import android.os.SystemClock
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.controls.Flash
import com.otaliastudios.cameraview.controls.Grid
import com.otaliastudios.cameraview.controls.Mode
import dagger.hilt.android.internal.managers.ViewComponentManager
import json.JsonConverter
import java.io.File
import kotlinx.coroutines.flow.FlowCollector
import app.home.NoOpErrorHandler
import app.home2.ActionHomeFragmentToPhotoCameraFragment as PhotoCameraAction
import app.home2.ActionHomeFragmentToStampFragment as StampAction
import app.home2.ActionHomeFragmentToVideoPreviewFragment as VideoPreviewAction
import util.FileNameGenerator
import util.FileUtils

class HomeStateCollector(private val fragment: HomeFragment) {
    /**
     * Suspends while the flow keeps emitting and the calling coroutine stays active, so it must be
     * launched from a coroutine; events are handled one at a time in emission order.
     */
    suspend fun collect() {
        fragment.viewModel.eventFlow.collect(HomeEventCollector(fragment))
    }

    /**
     * Keeps no state of its own, so every decision reads the fragment's current state at the
     * moment the event arrives.
     */
    private class HomeEventCollector(private val fragment: HomeFragment) :
        FlowCollector<HomeViewModel.UiEvent> {

        override suspend fun emit(value: HomeViewModel.UiEvent) {
            // Any grid other than OFF, such as a 4x4 grid, becomes OFF; only OFF turns into the
            // 3x3 grid.
            if (value == HomeViewModel.UiEvent.ToggleGrid) {
                fragment.binding.cameraView.grid =
                    if (fragment.binding.cameraView.grid == Grid.OFF) Grid.DRAW_3X3 else Grid.OFF
            } else if (value is HomeViewModel.UiEvent.ChangeRatio) {
                // The camera ratio is applied first, then the view model rebuilds the stamp view.
                fragment.changeRatio(value.ratio)
                fragment.viewModel.initStampView()
            } else if (value == HomeViewModel.UiEvent.SwitchCamera) {
                // Zoom goes back to 0 before the camera flips, and also on each mode change below.
                fragment.binding.cameraView.zoom = 0f
                fragment.binding.cameraView.facing =
                    if (fragment.binding.cameraView.facing == Facing.BACK) Facing.FRONT else Facing.BACK
            } else if (value == HomeViewModel.UiEvent.PictureMode) {
                fragment.binding.cameraView.zoom = 0f
                fragment.binding.cameraView.mode = Mode.PICTURE
            } else if (value == HomeViewModel.UiEvent.VideoMode) {
                fragment.binding.cameraView.zoom = 0f
                fragment.binding.cameraView.mode = Mode.VIDEO
            } else if (value == HomeViewModel.UiEvent.OpenAlbum) {
                // The stamp style is reset before the ad is requested; the navigation itself is
                // carried by the action object.
                fragment.viewModel.resetStampStyle()
                InterstitialAdManager.showAdWithCapping(
                    fragment.requireActivity(),
                    NavigateToAlbumAction(fragment)
                )
            } else if (value == HomeViewModel.UiEvent.OpenLibrary) {
                fragment.viewModel.resetStampStyle()
                // Show the interstitial ad.
                InterstitialAdManager.showAdWithCapping(
                    fragment.requireActivity(),
                    NavigateToLibraryAction(fragment)
                )
            } else if (value == HomeViewModel.UiEvent.ShowPermissionHint) {
                // Context is null when the fragment is detached, in which case no hint is shown.
                val context = fragment.context
                if (context != null) {
                    app.utils.showPermissionDeniedHint(context)
                }
            } else if (value is HomeViewModel.UiEvent.OpenCamera) {
                val uiState = value.uiState
                // Opens the camera only if it is not already open, then restores grid, torch,
                // mode, facing and ratio from the saved UI state.
                if (!fragment.binding.cameraView.isOpened) {
                    fragment.binding.cameraView.open()
                }
                fragment.binding.cameraView.apply {
                    grid = if (uiState.showGrid) Grid.DRAW_3X3 else Grid.OFF
                    // An enabled flash maps to TORCH, a continuous light, rather than a single
                    // flash.
                    flash = if (uiState.flashEnable) Flash.TORCH else Flash.OFF
                    mode = if (uiState.modePicture) Mode.PICTURE else Mode.VIDEO
                    facing = if (uiState.facingBack) Facing.BACK else Facing.FRONT
                }
                fragment.changeRatio(uiState.cameraRatio)
            } else if (value == HomeViewModel.UiEvent.RecordVideo) {
                // Recording starts only in video mode, with the camera open and no recording
                // running; a repeated RecordVideo during recording does nothing.
                if (fragment.binding.cameraView.mode == Mode.VIDEO) {
                    if (!fragment.binding.cameraView.isTakingVideo && fragment.binding.cameraView.isOpened) {
                        val name = FileNameGenerator.generateFilePath(
                            fragment.binding.cameraView.context,
                            false
                        )
                        fragment.audioManager.requestFocus()
                        fragment.binding.cameraView.takeVideoSnapshot(File(name))
                        // The chronometer base is set to the current elapsed time, so the timer
                        // counts up from zero.
                        fragment.binding.timer.base = SystemClock.elapsedRealtime()
                        fragment.binding.timer.start()
                    }
                }
            } else if (value == HomeViewModel.UiEvent.StopVideo) {
                // Stopping undoes the start steps in reverse: timer, then audio focus, then the
                // video; with no recording running the event is ignored.
                if (fragment.binding.cameraView.isTakingVideo) {
                    fragment.binding.timer.stop()
                    fragment.audioManager.abandonFocus()
                    fragment.binding.cameraView.stopVideo()
                }
            } else if (value == HomeViewModel.UiEvent.TakePicture) {
                // Unlike recording, this call is not guarded by mode or open state.
                fragment.binding.cameraView.takePictureSnapshot()
            } else if (value == HomeViewModel.UiEvent.ToggleFlash) {
                // Any flash value other than OFF, such as ON or AUTO, becomes OFF; only OFF turns
                // into TORCH.
                fragment.binding.cameraView.flash =
                    if (fragment.binding.cameraView.flash != Flash.OFF) Flash.OFF else Flash.TORCH
            } else if (value == HomeViewModel.UiEvent.ShowStyleList) {
                // Show the interstitial ad.
                InterstitialAdManager.showAdWithCapping(
                    fragment.requireActivity(),
                    CollapseSheetAction(fragment)
                )
            } else if (value == HomeViewModel.UiEvent.OpenMore) {
                fragment.viewModel.resetStampStyle()
                // Show the interstitial ad.
                InterstitialAdManager.showAdWithCapping(
                    fragment.requireActivity(),
                    NavigateToMoreAction(fragment)
                )
            } else if (value is HomeViewModel.UiEvent.EditStamp) {
                // The detail object is serialised to a JSON string so it can travel as a
                // navigation argument with the stamp id.
                val converter = JsonConverter()
                val detail = converter.toJson(value.detail)
                val stamp = value.stamp.id
                fragment.navigateByAction(StampAction(stamp, detail))
            } else if (value == HomeViewModel.UiEvent.DrawStamp) {
                // Renders the stamp preview's root view; the result goes to BitmapUpdateCallback
                // and any error to NoOpErrorHandler.
                FileUtils.captureView(
                    fragment.binding.stampPreview.rootStamp,
                    BitmapUpdateCallback(fragment),
                    NoOpErrorHandler
                )
            } else if (value == HomeViewModel.UiEvent.ClearStamp) {
                // The stamp image is replaced with the transparent colour resource.
                fragment.binding.contentStamp.stampView.setImageResource(android.R.color.transparent)
            } else if (value is HomeViewModel.UiEvent.PreviewPhoto) {
                val converter = JsonConverter()
                val style = converter.toJson(value.style)
                val detail = converter.toJson(value.detail)
                // The stamp view's location is read when the event arrives, so it reflects the
                // current layout.
                val sizeInfo = converter.toJson(fragment.binding.contentStamp.stampView.viewLocation)
                fragment.navigateByAction(PhotoCameraAction(value.path, style, detail, sizeInfo))
            } else if (value is HomeViewModel.UiEvent.PreviewVideo) {
                val converter = JsonConverter()
                val style = converter.toJson(value.style)
                val detail = converter.toJson(value.detail)
                val sizeInfo = converter.toJson(fragment.binding.contentStamp.stampView.viewLocation)
                // Same argument set as the photo preview, but sent to the video preview
                // destination.
                fragment.navigateByAction(VideoPreviewAction(value.path, style, detail, sizeInfo))
            } else if (value == HomeViewModel.UiEvent.ShowPreviewBack) {
                // Collapses the sheet only when sampleCount is exactly 3; any other count, or a
                // null bottomSheetBehavior, leaves the sheet as it is.
                if (fragment.viewModel.sampleCount == 3) {
                    fragment.bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                }
            } else if (value == HomeViewModel.UiEvent.AskPermissions) {
                fragment.askPermissions()
            }
        }
    }
}
