package cb

internal class q_2<T>(private val call: Call<T>) :
    Function1<Throwable?, Unit> {
    override operator fun invoke(e: Throwable?) {
        call.cancel()
    }
}
