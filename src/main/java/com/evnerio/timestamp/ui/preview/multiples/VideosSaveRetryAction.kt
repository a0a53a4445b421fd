/*
 * Passed as the otherwise callback for Save in VideosStateCollector, so calling it raises Save
 * again through sendEvent.
 */
package com.evnerio.timestamp.ui.preview.multiples


class VideosSaveRetryAction(private val fragment: VideosPreviewFragment) : () -> Unit {

    override fun invoke() {
        // Only emits Save; the code that collects that event does the work.
        fragment.viewModel.sendEvent(PreviewMultipleViewModel.UiEvent.Save)
    }
}
