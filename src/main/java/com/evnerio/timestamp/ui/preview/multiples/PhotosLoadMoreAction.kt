package com.evnerio.timestamp.ui.preview.multiples

/**
 * A zero-argument callback that forwards to loadMore on the fragment's view model.
 */
class PhotosLoadMoreAction(
    private val fragment: PhotosPreviewFragment
) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.loadMore()
    }
}
