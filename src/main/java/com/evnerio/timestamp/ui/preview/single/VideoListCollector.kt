package com.evnerio.timestamp.ui.preview.single

import app.model.StyleStamp
import kotlinx.coroutines.flow.FlowCollector

internal class VideoListCollector(
    private val fragment: VideoPreviewFragment
) : FlowCollector<List<StyleStamp>?> {
    //---------------------------------------------------------------
    // FlowCollector
    //---------------------------------------------------------------
    override suspend fun emit(value: List<StyleStamp>?) {
        // A null list is ignored. Otherwise a StyleStamp with id 0 goes first, shifting real
        // items by one. Scrolling happens only if the subject is found.
        value?.toMutableList()
            ?.apply { add(0, StyleStamp(id = 0)) }
            ?.also { fragment.adapter.items = it }
            ?.also { fragment.adapter.notifyDataSetChanged() }
            ?.lastIndexOf(fragment.adapter.selectedStyle)
            ?.takeIf { it >= 0 }
            ?.let { position -> fragment.binding.thumbnailList.scrollToPosition(position) }
    }
}
