/*
 * Wraps a callback and its ActionItem into a no-argument function.
 */
package app.anime.ui

class BlockInvoker(
    private val block: (ActionItem) -> Unit,
    private val arg: ActionItem
) : () -> Unit {
    override fun invoke() {
        block(arg)
    }
}
