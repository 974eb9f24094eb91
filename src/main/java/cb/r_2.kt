/*
 * Resumes the continuation with the raw Response for every HTTP status, leaving the caller to
 * check the code. Only errors reported through onFailure resume with an exception.
 */
package cb

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class r_2<T>(private val continuation: CancellableContinuation<Response<T>>) : Callback<T> {
    override fun onResponse(call: Call<T>, response: Response<T>) {
        continuation.resume(response)
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        continuation.resumeWithException(t)

    }
}
