package com.evnerio.timestamp.ui.preview.multiples

/**
 * A zero-argument callback that clears the selection in the fragment's view model.
 */
class PhotosClearAction(
    private val fragment: PhotosPreviewFragment
) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.clearSelection()
    }
}
