/*
 * Collects eventFlow, passing each PreviewState to VideoStateCollector for the video preview.
 */
package com.evnerio.timestamp.ui.preview.single

internal suspend fun VideoPreviewFragment.observeVideoState() =
    viewModel.eventFlow.collect(VideoStateCollector(this))
