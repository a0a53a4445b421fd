package flow

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class UndispatchedContextCollector<T>(
    downstream: FlowCollector<T>,
    context: CoroutineContext
) : FlowCollector<T> {
    private val emitContext: CoroutineContext = context

    /**
     * Built once, so each emit reuses one lambda instead of allocating a new one.
     */
    private val emitRef: suspend (T) -> Unit = { value -> downstream.emit(value) }

    override suspend fun emit(value: T) {
        // The library's own undispatched switch is internal; withContext runs without a dispatch
        // as long as emitContext keeps the caller's dispatcher.
        withContext(emitContext) { emitRef(value) }
    }
}
