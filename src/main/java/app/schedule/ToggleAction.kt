/*
 * Calls onToggle with the inverse of the captured enabled flag.
 */
package app.schedule

class ToggleAction(
    private val onToggle: (Boolean) -> Unit,
    private val enabled: Boolean
) : () -> Unit {
    override fun invoke() {
        onToggle(!enabled)
    }
}
