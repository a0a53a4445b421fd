/*
 * Collects the single-photo view model's stampPreview flow and posts the fragment's redrawStamp
 * onto the stamp root once per emission, until the calling coroutine stops.
 */
package com.evnerio.timestamp.ui.preview.single

import kotlinx.coroutines.flow.FlowCollector

suspend fun PhotoPreviewFragment.collectStampRedraw() {
    // One sink serves every emission of this collection.
    viewModel.stampPreview.collect(PhotoRedrawSink(this))
}

private class PhotoRedrawSink(
    private val fragment: PhotoPreviewFragment
) : FlowCollector<Any?> {
    /**
     * The value is ignored, so every emission animates. Posting defers it until after pending
     * layout.
     */
    override suspend fun emit(value: Any?) {
        fragment.binding.stampPreview.rootStamp.post(this.fragment::redrawStamp)
    }
}
