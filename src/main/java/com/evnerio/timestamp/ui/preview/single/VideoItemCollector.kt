/*
 * Marks each emitted StyleStamp as the adapter's selected style and scrolls the thumbnail list to
 * its last occurrence.
 */
package com.evnerio.timestamp.ui.preview.single

import app.model.StyleStamp
import kotlinx.coroutines.flow.FlowCollector

internal class VideoItemCollector(
    private val fragment: VideoPreviewFragment
) : FlowCollector<StyleStamp> {
    //---------------------------------------------------------------
    // FlowCollector
    //---------------------------------------------------------------
    override suspend fun emit(value: StyleStamp) {
        // Selection is set even when items is null or lacks the style; only the scrolling is
        // skipped.
        fragment.adapter.also { adapter -> adapter.selectedStyle = value }
            .items?.lastIndexOf(value)?.takeIf { it >= 0 }
            ?.let { position -> fragment.binding.thumbnailList.scrollToPosition(position) }
    }
}
