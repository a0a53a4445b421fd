package com.evnerio.timestamp.ui.preview.single

import com.evnerio.timestamp.ui.preview.single.PreviewSingleViewModel.PreviewState

/**
 * Loading follow-up action for whenLaidOut; it sends PreviewState.Loading through the view model.
 */
internal class VideoCameraAction(
    private val fragment: VideoPreviewFragment
) : () -> Unit {
    //---------------------------------------------------------------
    // Action
    //---------------------------------------------------------------
    override fun invoke() {
        fragment.viewModel.sendEvent(
            PreviewState.Loading
        )
    }
}
