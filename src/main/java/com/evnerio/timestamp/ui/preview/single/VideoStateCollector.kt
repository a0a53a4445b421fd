package com.evnerio.timestamp.ui.preview.single

import app.ads.InterstitialAdManager
import binding.BindingFragment
import app.preview.ActionVideoPreviewFragmentToStampFragment
import app.utils.whenLaidOut
import com.google.gson.Gson
import com.evnerio.timestamp.ui.preview.single.PreviewSingleViewModel.PreviewState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Handles the same states as PhotoStateCollector, but Replay restarts the player and Play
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
            value == PreviewState.ClearStamp -> fragment.binding.contentStamp.stampView
                .setImageResource(android.R.color.transparent)
            value == PreviewState.DrawStamp -> fragment.binding.stampPreview.rootStamp
                .whenLaidOut(
                    VideoStampBitmapHandler(fragment),
                    VideoRedrawAction(fragment),
                )
            // The stamp detail travels as a JSON string next to styleStamp.
            value is PreviewState.EditStamp -> fragment.navigateByAction(
                ActionVideoPreviewFragmentToStampFragment(
                    styleStamp = value.styleStamp.id,
                    detailStamp = Gson().toJson(value.detail),
                )
            )
            value == PreviewState.Replay -> fragment.exoPlayerUtility.restart()
            value == PreviewState.Dismiss -> fragment.popBackStack()
            // Save waits for flCamera to be laid out. Its bitmap handler pauses playback and
            // starts the save.
            value == PreviewState.Save -> fragment.binding.contentStamp.flCamera
                .whenLaidOut(
                    VideoSaveBitmapHandler(fragment),
                    VideoSaveRetryAction(fragment),
                )
            value == PreviewState.ShowAlbum -> InterstitialAdManager.showAdWithCapping(
                fragment.requireActivity(),
                VideoToAlbumAction(fragment),
            )
            value == PreviewState.ConfirmDiscard -> BindingFragment.showDiscardDialogIfCurrent(fragment)
            // Resumes the playback that VideoSaveBitmapHandler paused when capture began.
            value == PreviewState.Play -> fragment.exoPlayerUtility.setPlaying(true)
        }
    }
}
