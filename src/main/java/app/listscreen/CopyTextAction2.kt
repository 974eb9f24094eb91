/*
 * Resolves the text through StringMappings and passes it to onCopied, then calls onFailure with
 * false and onSuccess with true, in that order.
 */
package app.listscreen

import kotlin.jvm.internal.Lambda

public class CopyTextAction2(
    val onCopied: (String) -> Unit,
    val text: String,
    val onFailure: (Boolean) -> Unit,
    val onSuccess: (Boolean) -> Unit
) : Lambda<Unit>(0),
    Function0<Unit> {
    override fun invoke() {
        val callback: (String) -> Unit = onCopied
        callback(StringMappings.resolve(text))
        onFailure(false)
        onSuccess(true)
    }
}
