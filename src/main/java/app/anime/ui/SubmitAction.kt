/*
 * Passes the stored text to onSubmit, then calls onClose with false.
 */
package app.anime.ui

class SubmitAction(
    private val onSubmit: (String) -> Unit,
    private val text: String,
    private val onClose: (Boolean) -> Unit,
): () -> Unit {
    override operator fun invoke() {
        onSubmit(text)
        onClose(false)
    }
}
