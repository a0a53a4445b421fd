/*
 * Collects stampStyleFlow from the home view model and writes every emitted style into the
 * adapter's selectedStyle, so the adapter's selection follows the view model for as long as the
 * caller keeps collecting.
 */
package com.evnerio.timestamp.ui.home

import kotlinx.coroutines.flow.FlowCollector
import app.model.StyleStamp

class SelectedStampCollector(private val fragment: HomeFragment) {
    suspend fun collect() {
        fragment.viewModel.stampStyleFlow.collect(SelectedStampHandler(fragment))
    }

    private class SelectedStampHandler(private val fragment: HomeFragment) : FlowCollector<StyleStamp> {
        override suspend fun emit(value: StyleStamp) {
            // Every emitted StyleStamp reaches setSubject; nothing here filters out repeated
            // values.
            fragment.adapter.selectedStyle = value
        }
    }
}
