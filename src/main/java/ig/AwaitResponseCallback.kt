/*
 * Bridges a Retrofit callback into a suspended coroutine. Any response, whatever its HTTP status,
 * resumes it with that Response, and a transport or conversion failure resumes it by throwing.
 */
package ig

import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class AwaitResponseCallback(
    @JvmField val continuation: CancellableContinuation<Any?>,
) : Callback<Any?> {
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        // Resumes with the whole Response, so HTTP error statuses are returned, not thrown.
        continuation.resume(response)
    }

    override fun onFailure(call: Call<Any?>, t: Throwable) {
        continuation.resumeWithException(t)
    }
}
