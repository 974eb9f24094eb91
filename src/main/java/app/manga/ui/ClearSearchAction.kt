/*
 * Invoking it hands an empty string to the wrapped string callback.
 */
package app.manga.ui

class ClearSearchAction(
    private val callback: (String) -> Unit,
) : () -> Unit {
    override fun invoke() = callback("")
}
