/*
 * Adapts a String lambda to the view model's manga sort, with the status fixed to "plan_to_read".
 */
package app.listscreen

import com.evdarex.rockmal.ui.listscreen.ListScreenViewModel

class PlanToReadStatusSetter(
  private val viewModel: ListScreenViewModel,
) : (String) -> Unit {

  override fun invoke(p1: String) {
    viewModel.sortMangaList(p1, "plan_to_read")
  }

}
