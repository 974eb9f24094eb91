/*
 * Wraps a view model's addOneEpisode method as a two-argument function value, so it can be passed
 * wherever a (list entry, callback) lambda is expected.
 */
package app.listscreen

import app.model.AnimeListData
import animeinfo.ActionCallback as AnimeUpdatedCallback
import com.evdarex.rockmal.ui.listscreen.ListScreenViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

class AddOneEpisodeReference(
    model: ListScreenViewModel
) : FunctionReferenceImpl(
    2,
    model,
    ListScreenViewModel::class.java,
    "addOneEpisode",
    "addOneEpisode(Lapp/model/AnimeListData;Lanimeinfo/ActionCallback;)V",
    0
), Function2<AnimeListData, AnimeUpdatedCallback, Any?> {
   /**
    * Casts the stored receiver back to the view model and forwards both arguments unchanged.
    */
   override fun invoke(
      p1: AnimeListData,
      p2: AnimeUpdatedCallback
   ): Unit = (this.receiver as ListScreenViewModel).addOneEpisode(
         p1,
         p2
      )
}
