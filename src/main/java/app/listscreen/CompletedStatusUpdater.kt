/*
 * Adapts a String lambda to the view model's manga sort, with the status fixed to "completed".
 */
package app.listscreen

import com.evdarex.rockmal.ui.listscreen.ListScreenViewModel

class CompletedStatusUpdater(
  private val viewModel: ListScreenViewModel,
) : (String) -> Unit {

  override fun invoke(p1: String) {
    viewModel.sortMangaList(p1, "completed")
  }
}
