/*
 * Reads items at the given index, which throws when the index is out of range, then returns null.
 */
package app.anime.ui

class ListItemGetter(val items: List<Any>) : (Int) -> Any? {
    override fun invoke(index: Int): Nothing? {
        items[index]
        return null
    }
}
