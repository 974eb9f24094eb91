/*
 * Wraps a lambda as a named () -> Unit that simply runs it.
 */
package app.profile

class ActionWrapper(private val action: () -> Unit) :
    () -> Unit
{
    override fun invoke() {
        action()
    }
}
