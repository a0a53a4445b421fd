package com.evnerio.timestamp.ui.preview.single

internal class VideoRestartAction(
    private val fragment: VideoPreviewFragment
) : () -> Unit {
    //---------------------------------------------------------------
    // Action
    //---------------------------------------------------------------
    override fun invoke() {
        // Ready follow-up action for whenLaidOut; restarts playback through the view model.
        fragment.viewModel.restartPlayback()
    }
}
