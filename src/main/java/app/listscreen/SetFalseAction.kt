/*
 * Zero-argument callback that reports false to the given value-change handler.
 */
package app.listscreen

class SetFalseAction(private val onValueChange: (Boolean) -> Unit) : () -> Unit {
    override fun invoke() {
        onValueChange(false)
    }
}
