/*
 * Retrofit callback that finishes a cancellable continuation with the call's outcome. A 2xx
 * response with a body resumes with that body, and a non-2xx response resumes with HttpException.
 * A transport failure is rethrown into the coroutine unchanged.
 */
package cb

import java.lang.reflect.Method
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Invocation
import retrofit2.Response

internal class o_2<T>(private val continuation: CancellableContinuation<T>) :
    Callback<T> {
    override fun onResponse(call: Call<T>, response: Response<T>) {
        // A 2xx response with no body, such as a 204, takes the null branch.
        if (response.isSuccessful) {
            val body: T? = response.body()
            if (body == null) {
                // The error message names the interface method from the request's Invocation tag;
                // !! throws if that tag is absent.
                val invocation: Invocation = call.request().tag(Invocation::class.java)!!
                val method: Method = invocation.method()
                val e = KotlinNullPointerException(
                    "Response from " + method.declaringClass.name + '.' + method.name + " was null but response body type was declared as non-null"
                )
                continuation.resumeWithException(e)
            } else {
                continuation.resume(body)
            }
        } else {
            continuation.resumeWithException(HttpException(response))
        }
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        continuation.resumeWithException(t)

    }
}
