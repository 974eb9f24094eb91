package cb

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

internal class r_2<T>(private val continuation: CancellableContinuation<Response<T>>) : Callback<T> {
    override fun onResponse(call: Call<T>, response: Response<T>) {
        continuation.resume(response)
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        continuation.resumeWithException(t)

    }
}
