/*
 * Wraps a native EGL config so that equality, hashing and printing follow the wrapped handle.
 * Wrappers of one config compare equal and can serve as map keys.
 */
package egl

import android.opengl.EGLConfig

class EglConfig(val config: EGLConfig) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EglConfig) return false
        // Equal only when both wrap the same native config.
        if (config != other.config) return false

        return true
    }

    override fun hashCode(): Int {
        return config.hashCode()
    }

    override fun toString(): String {
        return "EglConfig(native=$config)"
    }
}
