/*
 * Runs AddAnimeToWatchListCoroutine for one anime id on the IO dispatcher and turns each emitted
 * ApiResult into view model state on the collecting scope. A Success logs the returned status,
 * reloads five recommendations and sets a success toast with code 99. Loading and Failure both set
 * a toast with code -1, and other results are ignored.
 */
package app.homefeed

import android.util.Log
import com.evdarex.rockmal.model.mal.AnimeStatusResponse
import api.ApiResult
import com.evdarex.rockmal.ui.homefeed.HomeViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class AddAnimeToWatchListJob(private val viewModel: HomeViewModel, private val animeId: Int): suspend (CoroutineScope)->Unit{
	override suspend fun invoke(scope: CoroutineScope){
		flow { AddAnimeToWatchListCoroutine(viewModel.repository, animeId)(this) }
			.flowOn(Dispatchers.IO)
			.collect {
				when (it) {
					is ApiResult.Success -> {
						Log.d(viewModel::class.simpleName, "addAnimeToWatchList: " + (it.data as AnimeStatusResponse).status)
						viewModel.getRecommendations(5)
						viewModel.toastMessage.value = Pair(99, "Successfully Added anime to list")
					}
					is ApiResult.Loading -> {
						// Loading gets the same -1 code as Failure but a different message that
						// points to connectivity.
						viewModel.toastMessage.value = Pair(-1, "Unable to add anime, check internet")
					}
					is ApiResult.Failure -> {
						Log.e(viewModel::class.simpleName, "add anime To WatchList: ${it.error?.message}", it.error)
						viewModel.toastMessage.value = Pair(-1, "Unable to add anime, try later")
					}
					else -> {}
				}
			}
	}
}
