/*
 * Click action that clears the query by passing an empty string to onQueryChanged.
 */
package animeinfo

internal class ClearQueryAction(private val onQueryChanged: (String) -> Unit) : () -> Unit {
    override fun invoke() {
        onQueryChanged("")
    }

}
