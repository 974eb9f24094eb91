/*
 * Invoking it passes the opposite of flag to callback; for example, true sends false.
 */
package app.manga.ui

private class NegatedBooleanCallback(
    private val callback: (Boolean) -> Unit,
    private val flag: Boolean,
) : () -> Unit {
    override fun invoke() = callback(!flag)
}
