/*
 * Collects stamp list updates and gives each non-null list to the fragment's adapter, with a
 * StyleStamp of id 0 placed first.
 */
package com.evnerio.timestamp.ui.home

import kotlinx.coroutines.flow.FlowCollector
import app.model.StyleStamp

class ListStateCollector(private val fragment: HomeFragment) {
    suspend fun collect() {
        fragment.viewModel.stampUpdates.collect(ListUpdateHandler(fragment))
    }

    private class ListUpdateHandler(private val fragment: HomeFragment) : FlowCollector<List<StyleStamp>?> {
        override suspend fun emit(value: List<StyleStamp>?) {
            // A null emission is skipped, so the adapter keeps its previous items.
            value?.let { list ->
                // Default entry placed at the top of the list
                val styleStamp = StyleStamp(id = 0)
                // The copy leaves the emitted list untouched, and three stamps become four here.
                val enhancedList = ArrayList(list)
                enhancedList.add(0, styleStamp)

                fragment.adapter.let { adapter ->
                    adapter.items = enhancedList
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }
}
