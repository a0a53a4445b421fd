/*
 * An error callback that accepts any Throwable and ignores it.
 */
package app.home

object NoOpErrorHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = Unit
}
