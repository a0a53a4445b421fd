/*
 * Called with no arguments, it hands control to the view model's onNextClicked and keeps no state
 * besides the fragment.
 */
package com.evnerio.timestamp.ui.preview.multiples

/**
 * A zero-argument callback that forwards to onNextClicked on the fragment's view model.
 */
class PhotosNextRetryAction(
    private val fragment: PhotosPreviewFragment
) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.onNextClicked()
    }
}
