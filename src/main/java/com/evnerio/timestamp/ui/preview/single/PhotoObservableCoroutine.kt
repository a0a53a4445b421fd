/*
 * Collects the view model's eventFlow, handing each PreviewState to PhotoStateCollector.
 */
package com.evnerio.timestamp.ui.preview.single

internal suspend fun PhotoPreviewFragment.observePhotoState() =
    viewModel.eventFlow.collect(PhotoStateCollector(this))
