package com.evnerio.timestamp.ui.preview.single

/**
 * Each redraw request, whatever its value, goes to VideoRedrawCollector.
 */
internal suspend fun VideoPreviewFragment.observeStampRedraw(): Nothing =
    viewModel.stampPreview.collect(VideoRedrawCollector(this))
