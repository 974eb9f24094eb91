/*
 * Resets the search: the callback receives an empty query, then the active flag becomes false.
 */
package app.search

import androidx.compose.runtime.MutableState

internal class ClearSearchAction(
    private val searchActive: MutableState<Boolean>,
    private val onQueryChange: (String) -> Unit,
) : Function0<Unit> {
    public override fun invoke() {
        onQueryChange("")
        searchActive.value = false
    }
}
