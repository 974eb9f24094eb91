/*
 * Adapts a Boolean result callback into a no-argument function that always reports false.
 */
package app.anime.ui

class DismissLambda(
    private val onResult: (Boolean) -> Unit,
): Function0<Unit> {
    override operator fun invoke() {
        onResult(false)
    }
}
