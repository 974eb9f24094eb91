/*
 * Click handler that puts an anime into the viewer's plan-to-watch list by launching
 * AddAnimeToWatchListJob on the main dispatcher, after posting a progress message to the view
 * model.
 */
package app.homefeed

import android.content.Context
import android.widget.Toast
import app.model.AnimeNodeCardData
import com.evdarex.rockmal.ui.homefeed.HomeViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AddToWatchListAction(private val viewModel: HomeViewModel, val anime: AnimeNodeCardData, val context: Context) :
    Function0<Unit> {
    override fun invoke() {
        val animeId = anime.nodeId
        viewModel.errorById.value = Pair(1, "Adding anime to list")
        CoroutineScope(Dispatchers.Main).launch {
            app.homefeed.AddAnimeToWatchListJob(viewModel, animeId).invoke(this)
        }
        // Shown right after the launch, before the job has finished.
        Toast.makeText(context, "Added Anime to PTW", Toast.LENGTH_LONG).show()
    }
}
