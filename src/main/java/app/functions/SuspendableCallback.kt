/*
 * Declares a resettable callback that is also a function of two arguments.
 */
package app.functions

interface SuspendableCallback<D, E, V> : ResultCallback<V>, (D, E) -> V {
    fun reset()
}
