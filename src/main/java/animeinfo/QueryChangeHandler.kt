/*
 * Function object that forwards each query string unchanged to onQueryChanged.
 */
package animeinfo

internal class QueryChangeHandler(
    private val onQueryChanged: (String) -> Unit
) : (String) -> Unit {
    override fun invoke(it: String) {
        onQueryChanged(it)
    }
}
