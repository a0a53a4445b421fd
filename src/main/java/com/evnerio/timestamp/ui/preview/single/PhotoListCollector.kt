/*
 * Feeds each stamp list from viewModel.stampList into the adapter, refreshes it fully and scrolls
 * back to the selected stamp; a null emission leaves the adapter untouched.
 */
package com.evnerio.timestamp.ui.preview.single

import app.model.StyleStamp
import kotlinx.coroutines.flow.FlowCollector

suspend fun PhotoPreviewFragment.collectPhotoList() {
    viewModel.stampList.collect(PhotoListSink(this))
}

private class PhotoListSink(
    private val fragment: PhotoPreviewFragment
) : FlowCollector<List<StyleStamp>?> {
    override suspend fun emit(photos: List<StyleStamp>?) {
        // A blank stamp always leads the list
        photos?.toMutableList()?.apply {
            add(0, StyleStamp(id = 0))
        }?.let { items: MutableList<StyleStamp> ->
            with(fragment.adapter) {
                this.items = items
                notifyDataSetChanged()
            }
            // Positions include the leading blank, so a stamp at index 1 of the view model's list
            // sits at index 2 here.
            val index = items.lastIndexOf(
                element = fragment.adapter.selectedStyle
            )
            if (index >= 0) {
                with(fragment.binding.recyclerView) {
                    scrollToPosition(index)
                }
            }
        }
    }
}
