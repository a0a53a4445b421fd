/*
 * Compiles a GLES20 shader of the given type from source at construction; on success shaderId
 * holds its handle.
 */
package app.gl

import android.opengl.GLES20
import com.otaliastudios.opengl.core.Egloo

class Shader(type: Int, source: String) {

	val shaderId: Int

	init {
		val shader = GLES20.glCreateShader(type).also {
			Egloo.checkGlError("glCreateShader type=$type")
		}
		GLES20.glShaderSource(shader, source)
		GLES20.glCompileShader(shader)

		val compiled = IntArray(1)
		GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0)

		if (compiled[0] == 0) {
			val message = "Could not compile shader $type: " + '\''.toString() + GLES20.glGetShaderInfoLog(shader) + "' source: " + source
			// Freed before throwing, because a failed shader's handle is never stored or returned.
			GLES20.glDeleteShader(shader)
			throw RuntimeException(message)
		}
		shaderId = shader
	}
}
