package flow

import concurrency.ContextHelpers
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.FlowCollector

internal class UndispatchedContextCollector<T>(
    downstream: FlowCollector<T>,
    context: CoroutineContext
) : FlowCollector<T> {
    private val emitContext: CoroutineContext = context
    // computed once from the emit context and reused for every emission
    private val emitContextState = kotlinx.coroutines.internal.v_2.b(emitContext)

    /**
     * Built once, so each emit reuses one lambda instead of allocating a new one.
     */
    private val emitRef: suspend (T) -> Unit = { value -> downstream.emit(value) }

    override suspend fun emit(value: T) {
        ContextHelpers.withContextUndispatched(emitContext, value, emitContextState, emitRef)
    }
}
