package com.evnerio.timestamp.ui.preview.single

/**
 * Suspends while style is collected; each item goes to VideoItemCollector.
 */
internal suspend fun VideoPreviewFragment.observeVideoItem(): Nothing =
    viewModel.style.collect(VideoItemCollector(this))
