package com.evnerio.timestamp.ui.home

import kotlinx.coroutines.flow.FlowCollector

class ReadyStateCollector(private val fragment: HomeFragment) {
    suspend fun collect() {
        fragment.viewModel().detailUpdates.collect(ReadyStateHandler(fragment))
    }

    private class ReadyStateHandler(private val fragment: HomeFragment) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // The emitted value is ignored. Each emission only triggers this check, and
            // disableMapTouchX is posted to the view's queue.
            if (fragment.binding.stampState.isActive()) {
                fragment.binding.previewLayout.root.post(fragment::disableMapTouchX)
            }
        }
    }
}
