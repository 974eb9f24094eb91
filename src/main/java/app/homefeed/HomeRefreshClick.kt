/*
 * When invoked as a click handler, this refreshes the home news by calling the view model's
 * getNewsItems.
 */
package app.homefeed

import com.evdarex.rockmal.ui.homefeed.HomeViewModel

class HomeRefreshClick(private val viewModel: HomeViewModel) : () -> Unit  {
    override fun invoke() {
        viewModel.getNewsItems()
    }
}
