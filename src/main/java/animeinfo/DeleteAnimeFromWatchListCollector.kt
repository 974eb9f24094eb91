/*
 * Turns each ApiResult from the delete-from-list flow into view model state by writing a (code,
 * text) pair to mutableResult. It follows the same codes as the add collector: -1 for errors and
 * 99 for success, posted after the anime's details are requested again.
 */
package animeinfo

import android.util.Log
import api.ApiResult
import com.evdarex.rockmal.ui.animeInfo.AnimeScreenViewModel
import kotlinx.coroutines.flow.FlowCollector

class DeleteAnimeFromWatchListCollector(
    private val viewModel: AnimeScreenViewModel,
    private val animeId: Int
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        when (value) {
            is ApiResult.Loading -> {
                viewModel.isLoading.value = true
                viewModel.mutableResult.value =
                    -1 to "Unable to delete anime from list, check Internet"
            }
            is ApiResult.Success<*> -> {
                // Unlike the add path, the payload is logged as it is, with no cast, so a Success
                // of any type is accepted.
                Log.d(
                    viewModel::class.simpleName,
                    "deleteAnimeFromWatchList: ${value.data}"
                )
                viewModel.fetchAnimeDetails(animeId, false)
                viewModel.mutableResult.value =
                    99 to "successfully Deleted anime from list"
            }
            is ApiResult.Failure -> {
                Log.e(
                    viewModel::class.simpleName,
                    "delete anime To WatchList: ${value.throwable?.message}",
                    value.throwable
                )
                viewModel.mutableResult.value =
                    -1 to "Unable to delete anime from list, try later"
            }
        }
    }
}
