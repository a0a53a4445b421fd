/*
 * Mirrors the view model's styleStampFlow into the adapter's selectedStyle while the collection
 * runs, and one PhotoItemCollector serves every emission.
 */
package com.evnerio.timestamp.ui.preview.multiples

import app.model.StyleStamp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class PhotosSelectedStampCollector(
    private val fragment: PhotosPreviewFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.styleStampFlow.collect(PhotoItemCollector(fragment))
    }

    class PhotoItemCollector<T>(
        private val fragment: PhotosPreviewFragment
    ) : FlowCollector<T> {

        /**
         * A null emission is dropped by ?.let, leaving the current selection as it was.
         */
        override suspend fun emit(value: T) {
            // A null emission reaches onStampSelected as null; any other non-StyleStamp value
            // throws ClassCastException.
            (value as StyleStamp?)?.let { fragment.adapter.selectedStyle = it }
        }
    }
}
