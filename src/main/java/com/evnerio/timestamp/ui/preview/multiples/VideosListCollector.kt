/*
 * Feeds the view model's preview style list into the videos adapter, replacing all items and
 * redrawing every row on each emission.
 */
package com.evnerio.timestamp.ui.preview.multiples

import app.model.StyleStamp
import kotlinx.coroutines.flow.FlowCollector

class VideosListCollector(private val fragment: VideosPreviewFragment) {

    suspend fun collect() {
        fragment.viewModel.previewFlow.collect(VideosListConsumer(fragment))
    }

    private class VideosListConsumer(private val fragment: VideosPreviewFragment) : FlowCollector<List<StyleStamp>?> {

        override suspend fun emit(value: List<StyleStamp>?) {
            // A null emission is skipped, so the adapter keeps its current items.
            if (value == null) return
            // A blank entry always leads the list
            val previewItems = value.toMutableList().apply {
                // toMutableList copies the list, so the emitted list is left unchanged; three
                // emitted styles become four adapter items, the first with id 0.
                add(0, StyleStamp(id = 0))
            }
            fragment.adapter.run {
                items = previewItems
                notifyDataSetChanged()
            }
        }
    }
}
