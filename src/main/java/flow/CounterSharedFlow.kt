package flow

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.e0_2
import kotlinx.coroutines.flow.m0_2

class CounterSharedFlow(initialValue: Int) : e0_2<Int>(1, Int.MAX_VALUE, BufferOverflow.DROP_OLDEST),
    m0_2<Int> {
    init {
        b(initialValue)
    }

    // last replayed element, read straight from the ring buffer
    override val value: Int
        get() = synchronized(this) {
            // Masking with size - 1 needs the buffer length to be a power of two.
            val buffer = j!!
            (buffer[(k + (q() + m - k).toInt() - 1L).toInt() and (buffer.size - 1)] as Number).toInt()
        }

    /**
     * All writers must lock this same instance, or concurrent increments can be lost.
     */
    fun increment(amount: Int) {
        synchronized(this) {
            val buffer = j!!
            b((buffer[(k + (q() + m - k).toInt() - 1L).toInt() and (buffer.size - 1)] as Number).toInt() + amount)
        }
    }
}
