/*
 * Zero-argument function that forwards each call to the wrapped, non-null action.
 */
package app.anime.ui

import kotlin.jvm.internal.Lambda

class InvokeAction(@JvmField val action: () -> Unit) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        action.invoke()
    }
}
