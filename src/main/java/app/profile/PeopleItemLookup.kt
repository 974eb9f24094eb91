/*
 * Index-to-value function that reads the favourite at the index, throwing when it is out of range,
 * then returns null.
 */
package app.profile

import com.evdarex.rockmal.model.jikanV4.GenericFavouriteItem

class PeopleItemLookup(private val items: MutableList<GenericFavouriteItem>) :
    (Int) -> Any?
{
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
