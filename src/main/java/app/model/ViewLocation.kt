/*
 * Scale and position of a view, defaulting to unscaled at the origin.
 */
package app.model

data class ViewLocation(
    val scaleX: Float = 1f,
    val scaleY: Float = 1f,
    val x: Float = 0f,
    val y: Float = 0f,
) {
    override fun toString(): String {
        return "ViewLocation(scaleX=$scaleX, scaleY=$scaleY, x=$x, y=$y)"
    }
}
