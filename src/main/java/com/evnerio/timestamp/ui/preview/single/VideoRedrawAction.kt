/*
 * Gives the video preview a no-argument callback that asks its view model to redraw the stamp.
 */
package com.evnerio.timestamp.ui.preview.single

internal class VideoRedrawAction(
    private val fragment: VideoPreviewFragment
) : () -> Unit {
    //---------------------------------------------------------------
    // Action
    //---------------------------------------------------------------
    override fun invoke() {
        // DrawStamp follow-up action for whenLaidOut; the view model sends DrawStamp again.
        fragment.viewModel.redrawStamp()
    }
}
