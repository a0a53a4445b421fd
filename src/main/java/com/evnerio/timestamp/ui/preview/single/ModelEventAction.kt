package com.evnerio.timestamp.ui.preview.single

class ModelEventAction(
    private val fragment: PhotoPreviewFragment
) : Function0<Unit> {
    /**
     * Each invocation sends the view model the Loading state.
     */
    override fun invoke() {
        fragment.viewModel.sendEvent(PreviewSingleViewModel.PreviewState.Loading)
    }
}
