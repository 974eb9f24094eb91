/*
 * Function that cancels the wrapped Retrofit call, whatever Throwable, including null, is passed.
 */
package cb

import retrofit2.Call

internal class q_2<T>(private val call: Call<T>) :
    Function1<Throwable?, Unit> {
    override operator fun invoke(e: Throwable?) {
        call.cancel()
    }
}
