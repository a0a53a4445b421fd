/*
 * Wraps a possibly null native EGL context so that equality and hashing follow the wrapped handle.
 * Two wrappers of one context compare equal.
 */
package egl

import android.opengl.EGLContext

class EglContext(val context: EGLContext?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EglContext) return false
        if (context != other.context) return false

        return true
    }

    override fun hashCode(): Int {
        // For a null handle, Kotlin's nullable hashCode returns 0, so every null wrapper hashes
        // alike.
        return context.hashCode()
    }

    override fun toString(): String {
        return "EglContext(native=$context)"
    }
}
