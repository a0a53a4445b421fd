package com.evnerio.timestamp.ui.preview.single

/**
 * Suspends while videoList is collected; each list goes to VideoListCollector.
 */
internal suspend fun VideoPreviewFragment.observeVideoList(): Nothing =
    viewModel.videoList.collect(VideoListCollector(this))
