package com.evnerio.timestamp.ui.preview.multiples

/**
 * A zero-argument callback that forwards to reloadPhotos on the fragment's view model.
 */
class PhotosRefreshAction(
    private val fragment: PhotosPreviewFragment
) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.reloadPhotos()
    }
}
