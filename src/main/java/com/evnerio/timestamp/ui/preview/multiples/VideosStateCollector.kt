/*
 * Routes the video preview's UiEvent stream to the fragment. Stamp events clear, redraw or edit
 * the stamp. Save and the two navigation events go through whenLaidOut on the camera frame, each
 * with a bitmap handler and a zero-argument fallback. InitMedia loads the video into the player
 * and places the stamp. emit does its own work without suspending, so events are handled one at a
 * time, although callbacks given to whenLaidOut or the ad manager may run later. Every handler is
 * a new object per event that holds only the fragment, so no state carries from one event to the
 * next.
 */
package com.evnerio.timestamp.ui.preview.multiples

import android.media.MediaMetadataRetriever
import android.widget.Toast
import app.ads.InterstitialAdManager
import app.utils.whenLaidOut
import binding.BindingFragment
import com.google.android.exoplayer2.MediaItem
import com.google.gson.Gson
import com.evnerio.timestamp.R
import kotlinx.coroutines.flow.FlowCollector
import preview2.ActionVideosPreviewFragmentToStampFragment

/**
 * Forwards every UiEvent from the fragment's view model to a VideosStateConsumer bound to the same
 * fragment.
 */
class VideosStateCollector(private val fragment: VideosPreviewFragment) {

    /**
     * Suspends for as long as eventFlow keeps emitting, so the caller's coroutine scope decides
     * when collection stops.
     */
    suspend fun collect() {
        fragment.viewModel.eventFlow.collect(VideosStateConsumer(fragment))
    }

    // 多图视图中状态或事件处理的数据收集器
    class VideosStateConsumer(private val fragment: VideosPreviewFragment) : FlowCollector<PreviewMultipleViewModel.UiEvent> {
        override suspend fun emit(event: PreviewMultipleViewModel.UiEvent) {
            // Argument-free events are matched by equality and data-carrying ones by type;
            // anything unmatched falls to else and does nothing.
            when {
                // Clears the stamp by showing transparent content rather than by changing the
                // view's visibility.
                event == PreviewMultipleViewModel.UiEvent.ClearStamp ->
                    fragment.binding.contentStamp.stampView.setImageResource(android.R.color.transparent)
                // The stamp bitmap comes from the stampPreview layout, not from the camera frame
                // that Save and the navigation events use.
                event == PreviewMultipleViewModel.UiEvent.DrawStamp -> fragment.binding.stampPreview.rootStamp
                    .whenLaidOut(
                        onBitmap = VideosStampBitmapHandler(fragment),
                        otherwise = VideosRedrawAction(fragment)
                    )
                event is PreviewMultipleViewModel.UiEvent.EditStamp -> {
                    // The detail reaches the stamp screen as a JSON string built with Gson,
                    // alongside the stamp's id.
                    val detail = Gson().toJson(event.detail)
                    // The direction takes the stamp id first and then the JSON, so changing the
                    // detail's fields changes what the stamp screen receives.
                    fragment.navigateByAction(ActionVideosPreviewFragmentToStampFragment(event.stamp.id, detail))
                }
                // ResetStamp only pauses the player and leaves the stamp view as it is.
                event == PreviewMultipleViewModel.UiEvent.ResetStamp -> fragment.exoPlayerUtility.pause()
                // Dismiss pops the back stack without capturing a bitmap or asking for
                // confirmation.
                event == PreviewMultipleViewModel.UiEvent.Dismiss -> fragment.popBackStack()
                // Save, NavigateBack and NavigateNext all take flCamera, and they differ only in
                // the handler and fallback they pass.
                event == PreviewMultipleViewModel.UiEvent.Save -> fragment.binding.contentStamp.flCamera
                    .whenLaidOut(
                        onBitmap = VideosSaveBitmapHandler(fragment),
                        otherwise = VideosSaveRetryAction(fragment)
                    )
                event is PreviewMultipleViewModel.UiEvent.ShowAlbum -> {
                    // The failure toast only adds to the flow: the ad and picker callback run
                    // whether or not saving failed.
                    if (event.error) {
                        // requireContext throws IllegalStateException if the fragment is detached
                        // when ShowAlbum arrives, before the ad is requested.
                        Toast.makeText(fragment.requireContext(), fragment.getString(R.string.save_to_gallery_failed), Toast.LENGTH_SHORT).show()
                    }
                    // The ad manager gets the activity and VideosPickerCallback, and any step
                    // after the ad belongs to that callback.
                    InterstitialAdManager.showAdWithCapping(
                        fragment.requireActivity(),
                        VideosPickerCallback(fragment),
                    )
                }
                event == PreviewMultipleViewModel.UiEvent.ConfirmDiscard -> BindingFragment.showDiscardDialogIfCurrent(fragment)
                event is PreviewMultipleViewModel.UiEvent.InitMedia -> {
                    val item = MediaItem.fromUri(event.uri)
                    // The player gets a new item built from the event's URI on every InitMedia.
                    fragment.exoPlayerUtility.setMediaItem(item)
                    // A location carried by the event wins, and centring from the video height is
                    // only the fallback.
                    event.location?.let {
                        fragment.binding.contentStamp.stampView.setViewLocation(it)
                    } ?: run {
                        // Without a known location, the stamp is placed from the video's height (0 if unreadable)
                        val height = fragment.context?.let { context ->
                            val retriever = MediaMetadataRetriever()
                            // If the fragment has no context, height stays null and that null goes
                            // to centerView.
                            try {
                                retriever.setDataSource(context, event.uri)
                                // A missing key gives 0; a non-numeric value throws on toInt and
                                // is caught below, also giving 0, e.g. "1080" becomes 1080.
                                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toInt() ?: 0
                            } catch (e: Exception) {
                                0
                            } finally {
                                // Runs on success and on failure, so the retriever is released
                                // either way.
                                retriever.release()
                            }
                        }
                        // centerView gets the height stored in the file's metadata, e.g. 1080 for
                        // a 1920x1080 video, not the view's own height.
                        fragment.binding.contentStamp.stampView.centerView(height)
                    }
                }
                event == PreviewMultipleViewModel.UiEvent.Share ->
                    null
                // Back and next differ only in the view model call: onBitmapRecreated for back,
                // onBitmapReady for next.
                event == PreviewMultipleViewModel.UiEvent.NavigateBack -> fragment.binding.contentStamp.flCamera
                    .whenLaidOut(
                        onBitmap = VideosBackBitmapHandler(fragment),
                        otherwise = VideosBackRetryAction(fragment)
                    )
                event == PreviewMultipleViewModel.UiEvent.NavigateNext -> fragment.binding.contentStamp.flCamera
                    .whenLaidOut(
                        onBitmap = VideosNextBitmapHandler(fragment),
                        otherwise = VideosNextRetryAction(fragment)
                    )
                else -> null
            }
        }
    }
}
