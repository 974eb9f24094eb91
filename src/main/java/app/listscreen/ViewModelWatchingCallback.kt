/*
 * A callback that sorts the anime list by the given value, always passing "watching" as the second
 * argument to sortAnimeList.
 */
package app.listscreen

import com.evdarex.rockmal.ui.listscreen.ListScreenViewModel

class ViewModelWatchingCallback(
    private val viewModel: ListScreenViewModel
) : (String) -> Unit {
   override fun invoke(p1: String) {
      viewModel.sortAnimeList(
         p1,
         "watching"
      )
   }
}
