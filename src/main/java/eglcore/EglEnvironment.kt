/*
 * Bundles an EGL display and context with the config the context was made from, so window surfaces
 * are created compatible with that context.
 */
package eglcore

import android.opengl.EGL14
import com.otaliastudios.opengl.core.Egloo
import egl.EglConfig
import egl.EglContext
import egl.EglDisplay
import egl.EglSurface

/**
 * Written from its callers in egl2/ (egloo's EglNativeCore keeps its display, context and
 * createWindowSurface private or internal): the display and context a surface is made current
 * with, and window surfaces made with the config that context was created for.
 */
class EglEnvironment(val display: EglDisplay, val context: EglContext, private val config: EglConfig) {
    fun createWindowSurface(surface: Any): EglSurface {
        // The attribute list is just EGL_NONE, so defaults apply; the trailing 0 is the array
        // offset.
        val created = EGL14.eglCreateWindowSurface(display.display, config.config, surface, intArrayOf(EGL14.EGL_NONE), 0)
        Egloo.checkEglError("eglCreateWindowSurface")
        return EglSurface(created)
    }
}
