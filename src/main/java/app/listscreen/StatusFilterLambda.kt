/*
 * Passes each chosen status to sortMangaList on the view model, always with "all" as the second
 * argument.
 */
package app.listscreen

import com.evdarex.rockmal.ui.listscreen.ListScreenViewModel

class StatusFilterLambda (private val viewModel: ListScreenViewModel): (String)->Unit {
    override fun invoke(status: String) {
        viewModel.sortMangaList(status, "all")
    }
}
