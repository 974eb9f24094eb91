/*
 * Turns each ApiResult from the add-to-list flow into view model state by writing a (code, text)
 * pair to mutableResult. Here -1 marks an error message and 99 marks success. On success the
 * collector logs the returned status and requests the anime's details again before it posts the
 * success message.
 */
package animeinfo

import android.util.Log
import com.evdarex.rockmal.model.mal.AnimeStatusResponse
import api.ApiResult
import com.evdarex.rockmal.ui.animeInfo.AnimeScreenViewModel
import kotlinx.coroutines.flow.FlowCollector

class AddAnimeToWatchListCollector(
    private val viewModel: AnimeScreenViewModel,
    private val animeId: Int
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        when (value) {
            is ApiResult.Loading -> {
                viewModel.isLoading.value = true
                viewModel.mutableResult.value =
                    -1 to "Unable to add anime, check internet"
            }
            is ApiResult.Success<*> -> {

                // The Success payload must be an AnimeStatusResponse, or this cast throws before
                // the details are requested.
                Log.d(
                    viewModel::class.simpleName,
                    "addAnimeToWatchList: ${(value.data as AnimeStatusResponse).status}"
                )
                viewModel.fetchAnimeDetails(animeId, false)
                viewModel.mutableResult.value =
                    99 to "Successfully Added anime to list"
            }
            is ApiResult.Failure -> {
                Log.e(
                    viewModel::class.simpleName,
                    "add anime To WatchList: ${value.throwable?.message}",
                    value.throwable
                )
                viewModel.mutableResult.value =
                    -1 to "Unable to add anime, try later"
            }
        }
    }
}
