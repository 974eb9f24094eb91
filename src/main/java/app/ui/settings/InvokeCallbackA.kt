/*
 * Zero-argument function object that calls the wrapped callback on every invocation.
 */
package app.ui.settings

import kotlin.jvm.internal.Lambda

class InvokeCallbackA(
    val callback: () -> Unit,
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        callback()
    }
}
