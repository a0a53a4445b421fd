package com.evnerio.timestamp.ui.preview.single

/**
 * Each scroll request, whatever its value, goes to VideoScrollCollector.
 */
internal suspend fun VideoPreviewFragment.observeVideoScroll(): Nothing =
    viewModel.scrollRequests.collect(VideoScrollCollector(this))
