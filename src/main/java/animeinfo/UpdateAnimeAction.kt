/*
 * Starts an update for the loaded anime. The inputs are converted to integers, status code 3 is
 * posted, and UpdateAnimeTask is launched in a new IO-dispatched scope.
 */
package animeinfo

import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.evdarex.rockmal.model.mal.AnimeDetails
import com.evdarex.rockmal.ui.animeInfo.AnimeScreenViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda

class UpdateAnimeAction(
    val animeState: State<AnimeDetails?>,
    val rating: Float,
    val progressText: String,
    val viewModel: AnimeScreenViewModel,
    val status: String,
    val startDate: String,
    val finishDate: String,
    val navController: NavController,
    val onUpdated: (Boolean) -> Unit,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // Throws if details are unloaded or progressText is not an integer, before any status
        // message is posted.
        val animeId = animeState.value!!.id
        val episodesWatched = rating.toInt()
        val userScore = progressText.toInt()
        viewModel.statusMessage.value = Pair(3, "Updating anime")
        CoroutineScope(Dispatchers.IO).launch(
            block = UpdateAnimeTask(
                finishDate,
                viewModel,
                animeId,
                episodesWatched,
                userScore,
                status,
                startDate,
                null,
            ),
        )
        // The task is not awaited: the previous entry's refresh flag and onUpdated(true) are set
        // as soon as it is launched.
        navController.previousBackStackEntry?.savedStateHandle?.set("refresh", true)
        onUpdated.invoke(true)
    }
}
