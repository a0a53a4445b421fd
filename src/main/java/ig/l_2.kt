package ig

import retrofit2.Call

class l_2(@JvmField val c: Call<*>) : Function1<Throwable?, Unit> {
    /**
     * Cancellation handler that cancels the underlying HTTP call and ignores the cause.
     */
    override fun invoke(cause: Throwable?) {
        c.cancel()
    }
}
