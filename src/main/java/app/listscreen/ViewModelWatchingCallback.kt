package app.listscreen

import com.evdarex.rockmal.ui.listscreen.ListScreenViewModel

class ViewModelWatchingCallback(
    private val it: ListScreenViewModel
) : (String) -> Unit {
   override fun invoke(p1: String) {
      // The second argument is always "watching"; only the sort value varies.
      it.sortAnimeList(
         p1,
         "watching"
      )
   }
}
