package com.evnerio.timestamp.ui.preview.multiples

/**
 * A zero-argument callback that runs deleteSelected with the Retry event.
 */
class PhotosReloadAction(
    private val fragment: PhotosPreviewFragment
) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.deleteSelected(PreviewMultipleViewModel.UiEvent.Retry)
    }
}
