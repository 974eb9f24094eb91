/*
 * Forwards a sort choice to the view model for the on-hold list.
 */
package app.listscreen

import com.evdarex.rockmal.ui.listscreen.ListScreenViewModel

class OnHoldClickHandler(val viewModel: ListScreenViewModel) : (String) -> Unit {
    override fun invoke(it: String) {
        viewModel.sortAnimeList(it, "on_hold")
    }
}
