package com.evnerio.timestamp.ui.preview.single

class ModelRefreshAction(
    private val fragment: PhotoPreviewFragment
) : Function0<Unit> {
    /**
     * Forwards an invocation to a view model refresh.
     */
    override fun invoke() {
        fragment.viewModel.refresh()
    }
}
