/*
 * A zero-argument callback, typed as Function0, that hands control to the single-photo view
 * model's redrawStamp.
 */
package com.evnerio.timestamp.ui.preview.single

class PhotoRedrawAction(
    private val fragment: PhotoPreviewFragment
) : Function0<Unit> {
    /**
     * Forwards an invocation to the view model's redrawStamp.
     */
    override fun invoke() {
        fragment.viewModel.redrawStamp()
    }
}
