/*
 * Each style emitted by viewModel.style becomes the adapter's selected stamp, and the list scrolls
 * to bring that stamp into view.
 */
package com.evnerio.timestamp.ui.preview.single

import app.model.StyleStamp
import kotlinx.coroutines.flow.FlowCollector

suspend fun PhotoPreviewFragment.collectPhotoItem() {
    viewModel.style.collect(PhotoItemSink(this))
}

private class PhotoItemSink(
    private val fragment: PhotoPreviewFragment
) : FlowCollector<StyleStamp> {
    override suspend fun emit(subject: StyleStamp) {
        with(fragment.adapter) {
            this.selectedStyle = subject
        }
        // Matching uses equality, so with no items yet or no matching stamp the index stays -1 and
        // nothing scrolls.
        val index = fragment.adapter.items?.lastIndexOf(
            element = subject
        ) ?: -1
        if (index >= 0) {
            fragment.binding.recyclerView.scrollToPosition(index)
        }
    }
}
