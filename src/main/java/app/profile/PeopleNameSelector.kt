/*
 * Maps a list index to the malId of the favourite stored there; an out-of-range index throws.
 */
package app.profile

import com.evdarex.rockmal.model.jikanV4.GenericFavouriteItem

class PeopleNameSelector(private val items: MutableList<GenericFavouriteItem>) :
    (Int) -> Any?
{
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return item.malId
    }
}
