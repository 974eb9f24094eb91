/*
 * Forwards a sort choice to the view model for the dropped list.
 */
package app.listscreen

import com.evdarex.rockmal.ui.listscreen.ListScreenViewModel

class DroppedClickHandler(val viewModel: ListScreenViewModel) : (String) -> Unit {
    override fun invoke(it: String) {
        viewModel.sortAnimeList(it, "dropped")
    }
}
