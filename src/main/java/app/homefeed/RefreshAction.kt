/*
 * Function object that, when invoked, asks the view model for promo items only.
 */
package app.homefeed

import com.evdarex.rockmal.ui.homefeed.HomeViewModel

internal class RefreshAction(private val viewModel: HomeViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.getPromoItems()
    }
}
