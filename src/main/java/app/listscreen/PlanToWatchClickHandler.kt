/*
 * Forwards a sort choice to the view model for the plan-to-watch list.
 */
package app.listscreen

import com.evdarex.rockmal.ui.listscreen.ListScreenViewModel

class PlanToWatchClickHandler(val viewModel: ListScreenViewModel) : (String) -> Unit {
    override fun invoke(it: String) {
        viewModel.sortAnimeList(it, "plan_to_watch")
    }
}
