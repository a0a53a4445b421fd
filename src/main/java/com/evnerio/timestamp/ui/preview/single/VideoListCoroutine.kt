package com.evnerio.timestamp.ui.preview.single

/**
 * Suspends while stampList is collected; each list goes to VideoListCollector.
 */
internal suspend fun VideoPreviewFragment.observeVideoList(): Nothing =
    viewModel.stampList.collect(VideoListCollector(this))
