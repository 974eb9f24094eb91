/*
 * Usable as a plain function that asks the search view model to refresh.
 */
package app.search

import com.evdarex.rockmal.ui.search.SearchViewModel

class RefreshSearchCallback(
    private val viewModel: SearchViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.refresh()

    }
}
