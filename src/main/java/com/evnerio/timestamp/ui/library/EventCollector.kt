/*
 * Turns each event from the library view model into a UI action on the owning LibraryFragment.
 * collect() feeds the event flow into EventHandler, which branches on the event type: preview
 * events become navigation actions with stamps converted to JSON, Close goes through the
 * interstitial ad manager with LibraryCallback calling back into the fragment, Back pops the back
 * stack, and the settings and failure events need an attached context.
 */
package com.evnerio.timestamp.ui.library

import app.ads.InterstitialAdManager
import com.evnerio.timestamp.R
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.library.ActionLibraryFragmentToPhotoPreviewFragment as PhotoPreviewAction
import app.library.ActionLibraryFragmentToPhotosPreviewFragment as PhotosPreviewAction
import app.library.ActionLibraryFragmentToPreviewPhotoLibraryFragment as PreviewPhotoLibraryAction
import app.library.ActionLibraryFragmentToPreviewVideoLibraryFragment as PreviewVideoLibraryAction
import app.library.ActionLibraryFragmentToVideoPreviewFragment as VideoPreviewAction
import app.library.ActionLibraryFragmentToVideosPreviewFragment as VideosPreviewAction
import app.util.ToastUtils
import dagger.hilt.android.internal.managers.ViewComponentManager
import json.JsonConverter
import kotlinx.coroutines.flow.FlowCollector

class EventCollector(private val fragment: LibraryFragment) {

    suspend fun collect() {
        // Suspends the caller until the flow completes or the coroutine is cancelled, and each
        // call creates a fresh EventHandler for this fragment.
        fragment.viewModel.events.collect(EventHandler(fragment))
    }

    class EventHandler(private val fragment: LibraryFragment) : FlowCollector<LibraryViewModel.Event> {
        override suspend fun emit(value: LibraryViewModel.Event) {
            when (value) {
                LibraryViewModel.Event.Close -> {
                    // Close does not navigate here: the ad manager gets the activity and a
                    // LibraryCallback, whose onDone calls the fragment's onAdCompleted;
                    // requireActivity throws if the fragment is detached.
                    InterstitialAdManager.showAdWithCapping(fragment.requireActivity(), LibraryCallback(fragment))
                }
                is LibraryViewModel.Event.PreviewLibraryMedia -> {
                    // isPhoto alone picks the photo or the video library preview, and both actions
                    // receive the same id and list.
                    if (value.isPhoto)
                        fragment.navigateByAction(
                            PreviewPhotoLibraryAction(
                                value.idPreviewMedia,
                                value.listPreviewMedia
                            )
                        )
                    else fragment.navigateByAction(
                        PreviewVideoLibraryAction(
                            value.idPreviewMedia,
                            value.listPreviewMedia
                        )
                    )
                }
                LibraryViewModel.Event.OpenAppSettings -> {
                    // A detached fragment has no context, so the event is dropped.
                    fragment.context?.let {
                        // The package URI points the settings screen at this app's own details
                        // page.
                        it.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", it.packageName, null)))
                    }
                }
                is LibraryViewModel.Event.PreviewPhoto -> {
                    // Each preview event builds its own converter, so the style and detail stamps
                    // reach the preview screen as JSON while the path is passed unchanged.
                    val converter = JsonConverter()
                    fragment.navigateByAction(
                        PhotoPreviewAction(
                            value.pathMedia,
                            converter.toJson(value.styleStamp),
                            converter.toJson(value.detailStamp)
                        )
                    )
                }
                is LibraryViewModel.Event.PreviewVideo -> {
                    val converter = JsonConverter()
                    fragment.navigateByAction(
                        VideoPreviewAction(
                            value.pathMedia,
                            converter.toJson(value.styleStamp),
                            converter.toJson(value.detailStamp)
                        )
                    )
                }
                is LibraryViewModel.Event.PreviewPhotos -> {
                    // Unlike the single-media actions, the multi-media ones take the two JSON
                    // stamps first and the paths last, as an array, so a list of three paths
                    // becomes a three-element array.
                    val converter = JsonConverter()
                    fragment.navigateByAction(
                        PhotosPreviewAction(
                            converter.toJson(value.styleStamp),
                            converter.toJson(value.detailStamp),
                            value.pathMedia.toTypedArray()
                        )
                    )
                }

                is LibraryViewModel.Event.PreviewVideos -> {
                    val converter = JsonConverter()
                    fragment.navigateByAction(
                        VideosPreviewAction(
                            converter.toJson(value.styleStamp),
                            converter.toJson(value.detailStamp),
                            value.pathMedia.toTypedArray()
                        )
                    )
                }

                // Back pops at once, without the ad step that Close goes through.
                LibraryViewModel.Event.Back -> fragment.popBackStack()

                LibraryViewModel.Event.Failure -> {
                    // As with the settings event, a failure while detached shows no toast.
                    fragment.context?.let{ ToastUtils.showToast(it, R.string.error_library_failed) }
                }
            }
        }
    }
}
