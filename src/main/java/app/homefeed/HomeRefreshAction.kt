/*
 * Zero-argument callback that asks the home view model to reload.
 */
package app.homefeed

import com.evdarex.rockmal.ui.homefeed.HomeViewModel

class HomeRefreshAction(private val viewModel: HomeViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.reload()
    }

}
