/*
 * Raises an exception in a suspending caller only after a real suspension, resuming the
 * continuation with it on Dispatchers.Default.
 */
@file:JvmName("KotlinExtensions")

package ig

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resumeWithException

suspend fun Exception.suspendAndThrow() {
    // Suspends, then rethrows this exception from a dispatched resumption
    suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
        Dispatchers.Default.dispatch(continuation.context) {
            continuation.intercepted().resumeWithException(this@suspendAndThrow)
        }
        // This marker tells the runtime that the result arrives later, from the dispatched block.
        COROUTINE_SUSPENDED
    }
}
