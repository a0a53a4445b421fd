package app.gl

import android.opengl.GLES20
import android.util.Log

class ShaderLocation(programId: Int, type: Int, name: String) {

	val location: Int
	val verifiedLocation: Int

	companion object {
		private val TAG = "Egloo"
	}

	init {
		// Get the location of one of the attributes or uniforms. If it is not found, abort.
		// type: 1 = attribute, 2 = uniform; 0 is rejected.
		if (type == 0) throw NullPointerException()
		this.location = when (type) {
			1 -> GLES20.glGetAttribLocation(programId, name)
			2 -> GLES20.glGetUniformLocation(programId, name)
			else -> throw NoWhenBranchMatchedException()
		}
		// GL returns -1 when the name is not an active attribute or uniform of the program, so
		// this is logged and then thrown.
		if (location < 0) {
			val message = "Unable to locate $name in program"
			Log.e(TAG, message)
			throw RuntimeException(message)
		}
		verifiedLocation = location
	}
}
