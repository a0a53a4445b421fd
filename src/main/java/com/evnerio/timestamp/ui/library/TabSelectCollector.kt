/*
 * Mirrors the view model's tabSelected flow onto the fragment's pager, with one page switch for
 * each emitted Boolean.
 */
package com.evnerio.timestamp.ui.library

import kotlinx.coroutines.flow.FlowCollector

class TabSelectCollector(private val fragment: LibraryFragment) {

    suspend fun collect() {
        // Suspends until the flow ends or the coroutine is cancelled.
        fragment.viewModel.tabSelected.collect(TabSelector(fragment))
    }

    class TabSelector(private val fragment: LibraryFragment) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            // true shows the first page, false the second
            fragment.binding.pager.currentItem = if (value) 0 else 1
        }
    }
}
