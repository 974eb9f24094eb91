/*
 * Wraps a callback as a function object that forwards each invocation.
 */
package app.anime.ui

class ClickHandler(val onAction: () -> Unit) : () -> Unit {
    override fun invoke() {
        onAction()
    }
}
