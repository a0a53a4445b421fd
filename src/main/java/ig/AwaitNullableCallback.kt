/*
 * Like AwaitCallback, bridges a Retrofit call to a coroutine, but a 2xx response resumes with its
 * body even when null.
 */
package ig

import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class AwaitNullableCallback(
    @JvmField val continuation: CancellableContinuation<Any?>,
) : Callback<Any?> {
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        if (response.isSuccessful) {
            // A null body resumes with null here. Only non-2xx statuses throw HttpException.
            continuation.resume(response.body())
        } else {
            // HttpException keeps the error response, so the caller can read its code and error
            // body.
            continuation.resumeWithException(HttpException(response))
        }
    }

    override fun onFailure(call: Call<Any?>, t: Throwable) {
        continuation.resumeWithException(t)
    }
}
