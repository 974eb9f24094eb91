/*
 * Maps a list index to that item's malId, returned untyped; out-of-range indexes throw.
 */
package app.profile

import com.evdarex.rockmal.model.jikanV4.GenericFavouriteItem

class MangaItemTitle(private val items: List<GenericFavouriteItem>) {
    operator fun invoke(index: Int): Any? {
        val mangaItem = items[index]
        return mangaItem.malId
    }
}
