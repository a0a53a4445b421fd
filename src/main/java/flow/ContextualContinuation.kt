/*
 * Wraps a continuation under a different coroutine context and passes resumes straight through;
 * for stack traces it adds no frame and links to the wrapped continuation.
 */
package flow

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

internal class ContextualContinuation<T>(
    private val continuation: Continuation<T>,
    override val context: CoroutineContext
) : Continuation<T>, CoroutineStackFrame {

    override val callerFrame: CoroutineStackFrame?
        get() = continuation as? CoroutineStackFrame

    override fun getStackTraceElement(): StackTraceElement? = null

    override fun resumeWith(result: Result<T>) {
        continuation.resumeWith(result)
    }

}
