/*
 * Zero-argument function that runs the wrapped action only when it is not null.
 */
package app.anime.ui

import kotlin.jvm.internal.Lambda

class OptionalActionWrapper(@JvmField val action: (() -> Unit)?) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        action?.invoke()
    }
}
