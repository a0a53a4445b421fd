package app.functions

/**
 * The result side of [SuspendableCallback]; it declares no members.
 */
interface ResultCallback<V>
