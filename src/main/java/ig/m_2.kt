package ig

import retrofit2.Call

class m_2(@JvmField val c: Call<*>) : Function1<Throwable?, Unit> {
    /**
     * Cancels the wrapped call when the continuation is cancelled, whatever the cause.
     */
    override fun invoke(cause: Throwable?) {
        c.cancel()
    }
}
