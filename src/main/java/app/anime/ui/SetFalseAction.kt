/*
 * Each invoke calls onChange(false); no other value is ever passed.
 */
package app.anime.ui

internal class SetFalseAction(
    private val onChange: (Boolean) -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        onChange(false)
    }
}
