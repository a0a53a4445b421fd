/*
 * Stops the awaited nullable-body Retrofit request when its coroutine is cancelled, whatever the
 * cause.
 */
package ig

import retrofit2.Call

class AwaitNullableCancellation(@JvmField val call: Call<*>) : Function1<Throwable?, Unit> {
    /**
     * Cancels the wrapped call when the continuation is cancelled, whatever the cause.
     */
    override fun invoke(cause: Throwable?) {
        call.cancel()
    }
}
