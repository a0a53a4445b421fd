/*
 * Holds a program id with its shaders and a mutable linked flag.
 */
package app.gl

open class ShaderProgram(val programId: Int, vararg val shaders: Shader) {

	var linked: Boolean = false
	val validated: Boolean = false
}
