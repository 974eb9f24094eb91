/*
 * Returns null for any valid index; an out-of-range index still throws.
 */
package app.profile

import kotlin.jvm.internal.Lambda

class NullKeyProvider(private val items: List<Any?>) : Lambda<Any?>(1), Function1<Int, Any?> {
    override fun invoke(p1: Int): Any? = items[p1].let { null }
}
