/*
 * Holds an EGL environment and one surface, and binds them as current; width and height start at
 * -1, which the readback subclass takes as unknown and then queries from EGL.
 */
package egl2

import android.opengl.EGL14
import android.util.Log
import egl.EglConstants
import egl.EglSurface
import eglcore.EglEnvironment

open class EglCore(environment: EglEnvironment, surface: EglSurface) {
    val environment = environment
    var surface: EglSurface
    var width = -1
    var height = -1

    public fun makeCurrent() {
        val screen = surface

        if (environment.display === EglConstants.NO_DISPLAY) {
            Log.v("EglCore", "NOTE: makeSurfaceCurrent w/o display")
        }
        
        // The one surface serves as both the draw and the read surface.
        val res = EGL14.eglMakeCurrent(environment.display.display, screen.surface, screen.surface, environment.context.context)

        if (!res) {
            throw RuntimeException("eglMakeCurrent failed")
        }
    }

    init {
        this.surface = surface
    }
}
