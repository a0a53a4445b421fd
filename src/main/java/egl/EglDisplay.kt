/*
 * Wraps a possibly null native EGL display so that equality and hashing follow the wrapped handle.
 * Two wrappers of one display compare equal.
 */
package egl

import android.opengl.EGLDisplay

class EglDisplay(val display: EGLDisplay?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EglDisplay) return false
        if (display != other.display) return false

        return true
    }

    override fun hashCode(): Int {
        // A null handle hashes to 0, so null wrappers agree with equals.
        return display.hashCode()
    }

    override fun toString(): String {
        return "EglDisplay(native=$display)"
    }
}
