/*
 * Forwards each invocation to the search view model's refresh.
 */
package app.search

import com.evdarex.rockmal.ui.search.SearchViewModel

class RefreshSearchAction(
    private val viewModel: SearchViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.refresh()
    }
}
