package com.evnerio.timestamp.ui.home

import kotlinx.coroutines.flow.FlowCollector
import app.model.StyleStamp

class ItemInsertCollector(private val fragment: HomeFragment) {
    suspend fun collect() {
        fragment.viewModel().stampStyleView.collect(ItemInsertHandler(fragment))
    }

    private class ItemInsertHandler(private val fragment: HomeFragment) : FlowCollector<StyleStamp> {
        override suspend fun emit(value: StyleStamp) {
            // Every emitted StyleStamp reaches setSubject; nothing here filters out repeated
            // values.
            fragment.subjectAdapter().selectedStyle = value
        }
    }
}
