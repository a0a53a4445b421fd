package com.evnerio.timestamp.ui.preview.single

import app.ads.InterstitialAdManager
import binding.BindingFragment
import app.preview.ActionVideoPreviewFragmentToStampFragment
import app.utils.whenLaidOut
import com.google.gson.Gson
import com.evnerio.timestamp.ui.preview.single.PreviewSingleViewModel.PreviewState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Handles the same states as PhotoStateCollector, but ErrorShown restarts the player and Saving
 * resumes it.
 */
internal class VideoStateCollector(
    private val fragment: VideoPreviewFragment
) : FlowCollector<PreviewState> {
    //---------------------------------------------------------------
    // FlowCollector
    //---------------------------------------------------------------
    override suspend fun emit(value: PreviewState) {
        when {
            value == PreviewState.Empty -> fragment.binding.contentStamp.stampView
                .setImageResource(android.R.color.transparent)
            value == PreviewState.Ready -> fragment.binding.stampPreview.rootStamp
                .whenLaidOut(
                    VideoFrameBitmapHandler(fragment),
                    VideoRestartAction(fragment),
                )
            // The stamp detail travels as a JSON string next to styleId.
            value is PreviewState.EditStamp -> fragment.navigateByAction(
                ActionVideoPreviewFragmentToStampFragment(
                    styleStamp = value.styleStamp.id,
                    detailStamp = Gson().toJson(value.detail),
                )
            )
            value == PreviewState.ErrorShown -> fragment.exoPlayerUtility.restart()
            value == PreviewState.Clean -> fragment.popBackStack()
            // Loading waits for flCamera to be laid out. Its bitmap handler pauses playback and
            // starts the save.
            value == PreviewState.Loading -> fragment.binding.contentStamp.flCamera
                .whenLaidOut(
                    VideoCameraBitmapHandler(fragment),
                    VideoCameraAction(fragment),
                )
            value == PreviewState.Dismissed -> InterstitialAdManager.showAdWithCapping(
                fragment.requireActivity(),
                VideoPermissionListener(fragment),
            )
            value == PreviewState.Modified -> BindingFragment.showDiscardDialogIfCurrent(fragment)
            // Resumes the playback that VideoCameraBitmapHandler paused when capture began.
            value == PreviewState.Saving -> fragment.exoPlayerUtility.setPlaying(true)
        }
    }
}
