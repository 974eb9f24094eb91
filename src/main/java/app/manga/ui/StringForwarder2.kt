/*
 * Passes each received string unchanged to the wrapped result callback.
 */
package app.manga.ui

class StringForwarder2(
    private val onResult: (String) -> Unit,
) : Function1<String, Unit> {
    override fun invoke(p1: String): Unit = onResult.invoke(p1)
}
