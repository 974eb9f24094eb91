/*
 * Zero-argument callback that reports true to the given value-change handler.
 */
package app.listscreen

class SetTrueAction(private val onValueChange: (Boolean) -> Unit) : () -> Unit {
    override fun invoke() {
        onValueChange(true)
    }
}
