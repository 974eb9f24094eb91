/*
 * A flow collector that turns each update result into view-model side effects: a log entry, a
 * details refetch and a status message.
 */
package animeinfo

import android.util.Log
import com.evdarex.rockmal.ui.animeInfo.AnimeScreenViewModel
import kotlinx.coroutines.flow.FlowCollector
import api.ApiResult

// Reports the outcome of an anime update through the view model
class UpdateResultCollector(
    private val viewModel: AnimeScreenViewModel,
    private val animeId: Int
) : FlowCollector<ApiResult<*>> {
    /**
     * The posted Pair pairs a code with a message. The code is 99 for success and -1 for loading
     * and failure.
     */
    override suspend fun emit(value: ApiResult<*>) {
        when (value) {
            is ApiResult.Success<*> -> {
                Log.d(
                    viewModel::class.simpleName,
                    "updateAnimeFromList: ${value.data}"
                )
                // The second argument is false.
                viewModel.fetchAnimeDetails(animeId, false)
                viewModel.mutableResult.postValue(Pair(99, "Successfully Updated Anime"))
            }
            is ApiResult.Loading -> {
                // A loading emission sets isLoading to true. It also posts the -1 connectivity
                // message.
                viewModel.isLoading.postValue(true)
                viewModel.mutableResult.postValue(Pair(-1, "Unable to update anime, check Internet"))
            }
            is ApiResult.Failure -> {
                // The throwable may be null, in which case the message logs as null.
                Log.e(
                    viewModel::class.simpleName,
                    "update anime from WatchList: ${value.throwable?.message}",
                    value.throwable
                )
                // Failure posts the -1 code with a retry-later message and leaves isLoading
                // unchanged.
                viewModel.mutableResult.postValue(Pair(-1, "Unable to update anime, please try later"))
            }
            // The update flow emits none of the cache states.
            else -> {}
        }
    }
}
