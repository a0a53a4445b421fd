package app.functions

/**
 * Written from its one user, [SuspendableCallback], which names it as a supertype and calls none
 * of its members.
 */
interface ResultCallback<V>
