/*
 * A cancellation handler that stops the awaited Retrofit request when its coroutine is cancelled.
 */
package ig

import retrofit2.Call

class AwaitCancellation(@JvmField val call: Call<*>) : Function1<Throwable?, Unit> {
    /**
     * Cancellation handler that cancels the underlying HTTP call and ignores the cause.
     */
    override fun invoke(cause: Throwable?) {
        call.cancel()
    }
}
