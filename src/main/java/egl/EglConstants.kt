/*
 * Wraps EGL14's no-display and no-surface sentinels in this package's types and re-exports raw
 * attribute constants, so callers need not reach into EGL14.
 */
package egl

import android.opengl.EGL14

/**
 * Written from its callers in egl2/: the EGL constants they name, in this package's wrappers.
 * egloo's own (com.otaliastudios.opengl.internal.EGL_*) are typed with egloo's wrappers.
 */
object EglConstants {
    val NO_DISPLAY = EglDisplay(EGL14.EGL_NO_DISPLAY)
    val NO_SURFACE = EglSurface(EGL14.EGL_NO_SURFACE)
    const val DRAW = EGL14.EGL_DRAW
    const val WIDTH = EGL14.EGL_WIDTH
    const val HEIGHT = EGL14.EGL_HEIGHT
}
