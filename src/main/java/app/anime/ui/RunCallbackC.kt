/*
 * Holds one action and runs it on every invoke, adding nothing.
 */
package app.anime.ui

internal class RunCallbackC(
    private val action: () -> Unit,
) : Function0<Unit> {

    override fun invoke() {
        action()
    }
}
