/*
 * Each invoke calls onChange(true), the counterpart of SetFalseAction.
 */
package app.anime.ui

internal class SetTrueAction(
    private val onChange: (Boolean) -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        onChange(true)
    }
}
