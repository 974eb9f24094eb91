/*
 * Sends an update of a list entry to the repository and passes every emitted result to
 * UpdateResultCollector.
 */
package animeinfo

import android.util.Log
import com.evdarex.rockmal.ui.animeInfo.AnimeScreenViewModel

// Updates the anime's details and reports the result through the view model
suspend fun UpdateAnimeDetailsCoroutine(
    finishDate: String,
    viewModel: AnimeScreenViewModel,
    animeId: Int,
    watchedEpisodes: Int,
    score: Int,
    status: String,
    startDate: String
) {
    Log.d("TAG", "updateAnimeDetails: finishDate: $finishDate")
    // The repository takes the arguments in this order: id, status, episodes, score, start date,
    // finish date. This is not the function's parameter order.
    val flow = viewModel.repository.updateAnimeDetails(
        animeId,
        status,
        watchedEpisodes,
        score,
        startDate,
        finishDate
    )
    // Suspends until the flow completes.
    flow.collect(UpdateResultCollector(viewModel, animeId))
}
