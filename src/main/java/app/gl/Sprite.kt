/*
 * Resolves a sprite program's attribute and uniform locations at construction, and starts with an
 * identity transform, empty bounds, an eight-float vertex buffer and no texture.
 */
package app.gl

import android.graphics.RectF
import com.otaliastudios.opengl.core.Egloo
import com.otaliastudios.opengl.texture.GlTexture
import com.otaliastudios.opengl.types.floatBuffer
import java.nio.FloatBuffer

class Sprite(
	vertexPositionName: String,
	programId: Int,
	vertexMvpMatrixName: String,
	texCoordName: String?,
	uvMatrixName: String?
) : ShaderProgram(programId) {

	var vertexBuffer: FloatBuffer = floatBuffer(8)
	val bounds: RectF

	val texCoordLocation: ShaderLocation?
	val positionLocation: ShaderLocation
	val mvpMatrixLocation: ShaderLocation
	val uvMatrixLocation: ShaderLocation?

	var texture: GlTexture? = null
	var textureId: Int
	var transform: FloatArray

	init {
		// A null name gives a null location, but any given name that the program lacks makes
		// ShaderLocation throw, which aborts construction.
		uvMatrixLocation = if (null !== uvMatrixName) ShaderLocation(programId, 2, uvMatrixName) else null
		texCoordLocation = if (null !== texCoordName) ShaderLocation(programId, 1, texCoordName) else null
		bounds = RectF()
		positionLocation = ShaderLocation(programId, 1, vertexPositionName)
		// Cloned so that changes to transform never alter the shared identity matrix.
		transform = Egloo.IDENTITY_MATRIX.clone()
		mvpMatrixLocation = ShaderLocation(programId, 2, vertexMvpMatrixName)
		textureId = -1
	}
}
