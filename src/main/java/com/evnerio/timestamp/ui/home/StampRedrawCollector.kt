/*
 * Turns each detailUpdates emission into a RefreshAction posted to the stamp preview root, so the
 * refresh runs later from the view's message queue instead of inside the collector.
 */
package com.evnerio.timestamp.ui.home

import kotlinx.coroutines.flow.FlowCollector

class StampRedrawCollector(private val fragment: HomeFragment) {
    suspend fun collect() {
        fragment.viewModel.detailUpdates.collect(StampRedrawHandler(fragment))
    }

    private class StampRedrawHandler(private val fragment: HomeFragment) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // The emitted value is ignored. Each emission only triggers this check, and
            // the stamp is drawn again once the stamp layout has taken the new values.
            if (fragment.view != null) {
                // A new RefreshAction is built for each emission, and its bound invoke reference
                // is adapted to the Runnable that post takes.
                fragment.binding.stampPreview.root.post(RefreshAction(fragment)::invoke)
            }
        }
    }
}
