/*
 * Looks up the item at the index, then returns null regardless of its contents.
 */
package app.profile

import com.evdarex.rockmal.model.jikanV4.GenericFavouriteItem

class NullItemKey(private val items: List<GenericFavouriteItem>) {
    operator fun invoke(index: Int): Any? {
        val mangaItem = items[index]
        return null
    }
}
