/*
 * An integer counter exposed as a StateFlow: the single replayed value, seeded at construction, is
 * the current count; increment reads and emits it under one lock, so from 5, increment(3) emits 8.
 */
package flow

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow

class CounterSharedFlow(initialValue: Int) : MutableSharedFlow<Int> by MutableSharedFlow(1, Int.MAX_VALUE, BufferOverflow.DROP_OLDEST),
    StateFlow<Int> {
    init {
        tryEmit(initialValue)
    }

    // last replayed element
    override val value: Int
        get() = synchronized(this) {
            replayCache.last()
        }

    fun increment(amount: Int) {
        synchronized(this) {
            tryEmit(replayCache.last() + amount)
        }
    }
}
