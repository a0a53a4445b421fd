/*
 * When called, it raises UiEvent.Save through the view model's sendEvent instead of acting on the
 * view directly.
 */
package com.evnerio.timestamp.ui.preview.multiples

/**
 * A zero-argument callback that sends the Save event.
 */
class PhotosSaveRetryAction(
    private val fragment: PhotosPreviewFragment
) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.sendEvent(PreviewMultipleViewModel.UiEvent.Save)
    }
}
