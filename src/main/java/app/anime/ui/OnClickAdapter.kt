/*
 * Wraps a no-argument callback in a function object that forwards each invocation unchanged.
 */
package app.anime.ui

class OnClickAdapter(
	private val onClick: () -> Unit
) : () -> Unit {
	override fun invoke() {
		onClick()
	}
}
