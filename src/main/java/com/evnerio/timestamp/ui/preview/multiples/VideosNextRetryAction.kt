/*
 * Passed as the otherwise callback for NavigateNext in VideosStateCollector, and it calls
 * onNextClicked.
 */
package com.evnerio.timestamp.ui.preview.multiples

class VideosNextRetryAction(private val fragment: VideosPreviewFragment) : () -> Unit {

    override fun invoke() {
        // Only forwards to the view model's next-click handling.
        fragment.viewModel.onNextClicked()
    }
}
