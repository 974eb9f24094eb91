/*
 * Zero-argument function that runs the wrapped action, or does nothing when it is null.
 */
package app.anime.ui

import kotlin.jvm.internal.Lambda

class CallbackWrapper(@JvmField val action: (() -> Unit)?) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        action?.invoke()
    }
}
