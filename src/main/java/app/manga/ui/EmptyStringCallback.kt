/*
 * Adapts a text-change callback into a no-argument function that sends an empty string.
 */
package app.manga.ui

class EmptyStringCallback(
    private val onTextChange: (String) -> Unit,
) : Function0<Unit> {
    override fun invoke() = this.onTextChange.invoke("")
}
