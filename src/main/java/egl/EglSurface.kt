/*
 * Wraps a possibly null native EGL surface so that equality and hashing follow the wrapped handle.
 * Two wrappers of one surface compare equal.
 */
package egl

import android.opengl.EGLSurface

class EglSurface(val surface: EGLSurface?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EglSurface) return false
        if (surface != other.surface) return false

        return true
    }

    override fun hashCode(): Int {
        // A null handle hashes to 0, matching equals for two null wrappers.
        return surface.hashCode()
    }

    override fun toString(): String {
        return "EglSurface(native=$surface)"
    }
}
