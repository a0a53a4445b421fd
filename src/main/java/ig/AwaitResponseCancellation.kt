/*
 * Cancellation handler that cancels the underlying Retrofit call when the awaiting coroutine is
 * cancelled.
 */
package ig

import retrofit2.Call

class AwaitResponseCancellation(@JvmField val call: Call<*>) : Function1<Throwable?, Unit> {
    /**
     * Cancels the Retrofit call on cancellation; the cause argument is unused.
     */
    override fun invoke(cause: Throwable?) {
        call.cancel()
    }
}
