/*
 * Gives the video preview a no-argument callback that asks for the save again; it does the same as
 * the photo preview's retry action.
 */
package com.evnerio.timestamp.ui.preview.single

import com.evnerio.timestamp.ui.preview.single.PreviewSingleViewModel.PreviewState

/**
 * Save follow-up action for whenLaidOut; it sends PreviewState.Save through the view model.
 */
internal class VideoSaveRetryAction(
    private val fragment: VideoPreviewFragment
) : () -> Unit {
    //---------------------------------------------------------------
    // Action
    //---------------------------------------------------------------
    override fun invoke() {
        fragment.viewModel.sendEvent(
            PreviewState.Save
        )
    }
}
