/*
 * Passed as the otherwise callback for NavigateBack in VideosStateCollector, and it calls
 * onBackClicked.
 */
package com.evnerio.timestamp.ui.preview.multiples

class VideosBackRetryAction(private val fragment: VideosPreviewFragment) : () -> Unit {

    override fun invoke() {
        // Only forwards to the view model's back-click handling.
        fragment.viewModel.onBackClicked()
    }
}
