/*
 * Gets an OpenGL ES texture name and prepares it for sampling. If an id is supplied, it is stored
 * without any GL calls. Otherwise a new name is generated, bound on the given unit and target,
 * given filtering and edge clamping, and then unbound. All of this must run on a thread with a
 * current GL context.
 */
package app.texture

import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.opengl.GLES20.glActiveTexture
import android.opengl.GLES20.glBindTexture
import android.opengl.GLES20.glGenTextures
import android.opengl.GLES20.glTexImage2D
import android.opengl.GLES20.glTexParameterf
import android.opengl.GLES20.glTexParameteri

import com.otaliastudios.opengl.core.Egloo

internal class GlTexture(
    val unit: Int = GLES20.GL_TEXTURE0,
    val target: Int = GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
    textureId: Int? = null,
) {

    val width: Int? = null
    val height: Int? = null
    val format: Int? = null
    val type: Int? = null

    val textureId: Int

    init {

        // Generates exactly one name into a one-element array and takes index 0; the error check
        // then reports any pending GL error.
        this.textureId = textureId ?: IntArray(1).also {
            glGenTextures(1, it, 0)
            Egloo.checkGlError("glGenTextures")
        }[0]

        if (textureId == null) {
            val internalFormat: Int? = null

            // Selecting the unit first makes the bind below apply to that unit.
            glActiveTexture(unit)
            glBindTexture(target, this.textureId)
            Egloo.checkGlError("bind")

            // Storage is only allocated when every size and format value is known
            if (width != null && height != null && internalFormat != null && format != null && type != null)
                glTexImage2D(
                    target, 0, internalFormat, width, height, 0, format, type, null
                )

            // External OES targets accept only NEAREST or LINEAR minification and require
            // clamp-to-edge wrapping.
            glTexParameterf(target, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST.toFloat())
            glTexParameterf(target, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR.toFloat())
            glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
            glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
            Egloo.checkGlError("glTexParameter")
            // Unbinding and restoring unit 0 leaves GL state as later code expects.
            glBindTexture(target, 0)
            glActiveTexture(GLES20.GL_TEXTURE0)
            Egloo.checkGlError("unbind")

        }


    }

}
