/*
 * Collects the video preview's stamp-preview flow and turns every emission into a redraw of the
 * stamp on the fragment.
 */
package com.evnerio.timestamp.ui.preview.single

import kotlinx.coroutines.flow.FlowCollector

/**
 * Typed Any?, so it accepts emissions of any element type.
 */
internal class VideoRedrawCollector(
    private val fragment: VideoPreviewFragment
) : FlowCollector<Any?> {
    //---------------------------------------------------------------
    // FlowCollector
    //---------------------------------------------------------------
    override suspend fun emit(value: Any?) {
        // The value is ignored. redrawStamp is posted, so it runs later on the main thread, not inside
        // emit.
        fragment.binding.stampPreview.rootStamp.post { fragment.redrawStamp() }
    }
}
