/*
 * Each invoke sends the stored text to onText first, then calls onChecked(false).
 */
package app.anime.ui

internal class SetTextAndFalseAction(
    private val onText: (String) -> Unit,
    private val text: String,
    private val onChecked: (Boolean) -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        onText(text)
        onChecked(false)
    }
}
