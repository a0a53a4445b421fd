package com.evnerio.timestamp.ui.preview.multiples


class VideosPermissionRequest(private val fragment: VideosPreviewFragment) : () -> Unit {

    override fun invoke() {
        // Only emits Retry; the code that collects that event does the work.
        fragment.viewModel.sendEvent(PreviewMultipleViewModel.UiEvent.Retry)
    }
}
