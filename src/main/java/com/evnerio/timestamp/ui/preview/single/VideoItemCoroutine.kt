package com.evnerio.timestamp.ui.preview.single

/**
 * Suspends while currentVideo is collected; each item goes to VideoItemCollector.
 */
internal suspend fun VideoPreviewFragment.observeVideoItem(): Nothing =
    viewModel.currentVideo.collect(VideoItemCollector(this))
