package ig

import retrofit2.Call

class p_2(@JvmField val c: Call<*>) : Function1<Throwable?, Unit> {
    /**
     * Cancels the Retrofit call on cancellation; the cause argument is unused.
     */
    override fun invoke(cause: Throwable?) {
        c.cancel()
    }
}
