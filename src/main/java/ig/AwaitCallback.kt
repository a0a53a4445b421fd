/*
 * Bridges an enqueued Retrofit call to a suspended coroutine: a 2xx response with a body resumes
 * it with that body, while a missing body, a non-2xx status or a transport failure resumes it with
 * an exception.
 */
package ig

import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Invocation
import retrofit2.Response
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class AwaitCallback(
    @JvmField val continuation: CancellableContinuation<Any?>,
) : Callback<Any?> {
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        // isSuccessful means a status from 200 to 299.
        if (response.isSuccessful) {
            val body = response.body()
            // A successful response with no body fails instead of resuming with null.
            if (body == null) {
                // The Invocation tag supplies the declaring interface and method name for the
                // error message.
                val tag = call.request().tag(Invocation::class.java)!!
                // The !! throws if the request has no Invocation tag; Retrofit adds one to calls
                // made through service interfaces.
                val method = tag.method()
                val aClass = method.declaringClass
                continuation.resumeWithException(
                    KotlinNullPointerException("Response from ${aClass.name}.${method.name} was null but response body type was declared as non-null")
                )
            } else {
                continuation.resume(body)
            }
        } else {
            // A non-2xx status throws HttpException, which still carries the response.
            continuation.resumeWithException(HttpException(response))
        }
    }

    override fun onFailure(call: Call<Any?>, t: Throwable) {
        // Network and conversion failures arrive here and are thrown where the coroutine awaits.
        continuation.resumeWithException(t)
    }
}
