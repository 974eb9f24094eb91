/*
 * A named class around a no-argument lambda; invoking it runs that lambda.
 */
package app.listscreen

class InvokeUnitAction(
    private val action: () -> Unit
) : () -> Unit {
    override fun invoke() {
        action()
    }
}
