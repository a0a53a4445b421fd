package app.gl

import android.graphics.RectF
import androidx.databinding.a_2
import glutil.GlUtils
import texture.Texture
import util.Utils
import java.nio.FloatBuffer

class Sprite(
	vertexPositionName: String,
	programId: Int,
	vertexMvpMatrixName: String,
	texCoordName: String?,
	uvMatrixName: String?
) : ShaderProgram(programId) {

	var vertexBuffer: FloatBuffer = Utils.createFloatBuffer(8)
	val bounds: RectF

	val texCoordLocation: ShaderLocation?
	val positionLocation: ShaderLocation
	val mvpMatrixLocation: ShaderLocation
	val uvMatrixLocation: ShaderLocation?

	var texture: Texture? = null
	var textureId: Int
	var transform: FloatArray

	/**
	 * Optional names give null locations. Required names throw from ShaderLocation if the program
	 * lacks them, so a bad program fails at construction.
	 */
	init {
		uvMatrixLocation = if (null !== uvMatrixName) ShaderLocation(programId, 2, uvMatrixName) else null
		texCoordLocation = if (null !== texCoordName) ShaderLocation(programId, 1, texCoordName) else null
		bounds = RectF()
		positionLocation = ShaderLocation(programId, 1, vertexPositionName)
		transform = a_2.q(GlUtils.defaultMatrix)
		mvpMatrixLocation = ShaderLocation(programId, 2, vertexMvpMatrixName)
		// -1 marks that no texture id has been assigned yet.
		textureId = -1
	}
}
