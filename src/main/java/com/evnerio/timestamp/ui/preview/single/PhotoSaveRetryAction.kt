/*
 * Gives the photo preview a no-argument retry callback that asks its view model to save again.
 */
package com.evnerio.timestamp.ui.preview.single

class PhotoSaveRetryAction(
    private val fragment: PhotoPreviewFragment
) : Function0<Unit> {
    /**
     * Each invocation sends the view model the Save event.
     */
    override fun invoke() {
        fragment.viewModel.sendEvent(PreviewSingleViewModel.PreviewState.Save)
    }
}
