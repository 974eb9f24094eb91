/*
 * Click handler that hands TextMappings.copyToClipboard(text) to onCopy, then calls onStart(false)
 * and onFinish(true) in that order.
 */
package app.listscreen

import app.util.TextMappings

class CopyTextAction(
    private val onCopy: (String) -> Unit,
    private val text: String,
    private val onStart: (Boolean) -> Unit,
    private val onFinish: (Boolean) -> Unit
) : () -> Unit {

    override fun invoke() {
        onCopy(TextMappings.copyToClipboard(text))
        onStart(false)
        onFinish(true)
    }
}
