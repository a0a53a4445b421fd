/*
 * A window-backed EGL surface that can be torn down; release destroys the EGL surface, resets it
 * to NO_SURFACE and marks the size unknown.
 */
package egl2

import android.graphics.SurfaceTexture
import android.opengl.EGL14
import android.view.Surface
import egl.EglConstants
import eglcore.EglEnvironment

class WindowEglSurface : GlReadbackSurface {
    private var window: Surface? = null
    /**
     * Only the Surface constructor sets this, so a SurfaceTexture that is passed in is never
     * released here.
     */
    private var releaseOnClose = false
    constructor(mEgl: EglEnvironment, surface: SurfaceTexture) : super(mEgl, mEgl.createWindowSurface(surface))
    constructor(mEgl: EglEnvironment, surface: Surface) : super(mEgl, mEgl.createWindowSurface(surface)) {
        this.window = surface
        releaseOnClose = true
    }

    fun release() {
        EGL14.eglDestroySurface(environment.display.display, surface.surface)
        surface = EglConstants.NO_SURFACE
        height = -1
        width = -1
        if (releaseOnClose) {
            window?.release()
            window = null
        }
    }
}
