/*
 * Copies the view model's selected style into the videos adapter: each StyleStamp from
 * styleStampFlow becomes adapter.selectedStyle, and collect suspends until the flow ends.
 */
package com.evnerio.timestamp.ui.preview.multiples

import app.model.StyleStamp
import kotlinx.coroutines.flow.FlowCollector

class VideosItemCollector(private val fragment: VideosPreviewFragment) {

    suspend fun collect() {
        fragment.viewModel.styleStampFlow.collect(VideosItemConsumer(fragment))
    }

    private class VideosItemConsumer (private val fragment: VideosPreviewFragment) : FlowCollector<StyleStamp> {

        override suspend fun emit(value: StyleStamp) {
            fragment.adapter.selectedStyle = value
        }
    }
}
