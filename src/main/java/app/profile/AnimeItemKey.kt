/*
 * Returns the malId of the favourite at the given index; an out-of-range index throws.
 */
package app.profile

import com.evdarex.rockmal.model.jikanV4.GenericFavouriteItem
import kotlin.jvm.internal.Lambda

class AnimeItemKey(private val items: List<GenericFavouriteItem>) : Lambda<Any>(1),
    Function1<Int, Any> {
    override fun invoke(p1: Int): Any = items[p1].malId
}
