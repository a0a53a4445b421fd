/*
 * Feeds previewFlow into the adapter. Each non-null list is copied, given a leading StyleStamp
 * with id 0, set as the adapter's items, and then redrawn in full.
 */
package com.evnerio.timestamp.ui.preview.multiples

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.CoroutineScope
import app.model.StyleStamp

class PhotosStampListCollector(
    private val fragment: PhotosPreviewFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.previewFlow.collect(PhotosListCollector(fragment))
    }

    class PhotosListCollector<T>(
        private val fragment: PhotosPreviewFragment
    ) : FlowCollector<T> {

        @Suppress("UNCHECKED_CAST")
        override suspend fun emit(value: T) {
            // A null emission returns and keeps the current list. The cast is unchecked, so
            // elements are not verified as StyleStamp.
            val media = value as List<StyleStamp>? ?: return
            // The first entry is a placeholder item ahead of the real stamps
            fragment.adapter.items = ArrayList(media).apply {
                // Copying first leaves the emitted list unchanged; three stamps become four items,
                // with the real ones at positions 1 to 3.
                add(0, StyleStamp(id = 0))
            }
            // A full refresh, since the whole list is replaced without any diff.
            fragment.adapter.notifyDataSetChanged()
        }
    }
}
