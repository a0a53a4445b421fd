/*
 * Turns each event from the preview view model's event flow into work on the fragment. Toggle
 * events drive the player helper, and media events wrap a URI in a player item. Navigate-up events
 * pass JSON back to the calling screen and then leave.
 */
package com.evnerio.timestamp.ui.library.preview

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.google.android.exoplayer2.MediaItem
import kotlinx.coroutines.flow.FlowCollector

class PreviewStateCollector(private val fragment: PreviewVideoLibraryFragment) {
    /**
     * Suspends until the flow completes or the calling coroutine is cancelled, so nothing after
     * this call runs while events keep coming.
     */
    suspend fun collectState() {
        fragment.viewModel.eventFlow.collect(Collector(fragment))
    }
    class Collector(
        private val fragment: PreviewVideoLibraryFragment
    ) : FlowCollector<PreviewLibraryViewModel.UiEvent> {
        override suspend fun emit(value: PreviewLibraryViewModel.UiEvent) {
            when (value) {
                PreviewLibraryViewModel.UiEvent.TogglePlayback -> {
                    // Only plays or stops; unlike NavigateUp, no result is set and the fragment
                    // stays open.
                    fragment.exoPlayerUtility.togglePlayback()
                }

                is PreviewLibraryViewModel.UiEvent.NavigateUp -> {
                    val bundle = bundleOf("preview_lib_video_result" to value.jsonData)
                    // The result is set before popping, so it is queued under this request key by
                    // the time the previous screen resumes; keys on both sides must match.
                    fragment.setFragmentResult("preview_library_request", bundle)
                    fragment.popBackStack()
                }

                is PreviewLibraryViewModel.UiEvent.SetMedia -> {
                    val mediaItem = MediaItem.Builder().setUri(value.uri).build()
                    fragment.exoPlayerUtility.setMediaItem(mediaItem)
                }
            }
        }
    }
}
