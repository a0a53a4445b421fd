/*
 * Holds the fragment and, when called, hands control to the view model's onBackClicked, doing no
 * work of its own.
 */
package com.evnerio.timestamp.ui.preview.multiples

/**
 * A zero-argument callback that forwards to onBackClicked on the fragment's view model.
 */
class PhotosBackRetryAction(
    private val fragment: PhotosPreviewFragment
) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.onBackClicked()
    }
}
