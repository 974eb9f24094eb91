/*
 * Maps a list position to the MAL id of the favourite item at that index.
 */
package app.profile

import com.evdarex.rockmal.model.jikanV4.GenericFavouriteItem

class FavouriteItemIdMapper(
    private val favourites: List<GenericFavouriteItem>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return favourites[index].malId
    }
}
