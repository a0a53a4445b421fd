/*
 * Wraps a no-argument callback in an object usable as a () -> Unit function.
 */
package permissions

// Lambda 클래스
class ActionLambda(private val callback: () -> Unit) : () -> Unit {
    /**
     * Invoking the object just runs the wrapped callback.
     */
    override fun invoke() = callback()
}
