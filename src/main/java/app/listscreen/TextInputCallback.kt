/*
 * A named wrapper that forwards each input string unchanged to the stored callback.
 */
package app.listscreen

class TextInputCallback(
    private val openDropSortMenu: (String) -> Unit
) : (String) -> Unit {
    override fun invoke(it: String) {
        openDropSortMenu(it)
    }
}
