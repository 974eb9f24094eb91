/*
 * Adapts a String lambda to the view model's anime sort, with the status fixed to "all".
 */
package app.listscreen

import com.evdarex.rockmal.ui.listscreen.ListScreenViewModel

class AllStatusSetter(
  private val viewModel: ListScreenViewModel,
) : (String) -> Unit {

  override fun invoke(p1: String) {
    viewModel.sortAnimeList(p1, "all")
  }

}
