/*
 * Asks the list-status endpoint to mark one anime as plan_to_watch and reports the outcome as
 * ApiResult values on the given flow collector. A successful response yields Success with the
 * parsed status, an unsuccessful one yields Loading, and any thrown exception yields Failure with
 * code 111.
 */
package app.homefeed

import android.util.Log
import api.ApiResult
import com.evdarex.rockmal.model.mal.AnimeStatusResponse
import kotlinx.coroutines.flow.FlowCollector

class AddAnimeToWatchListCoroutine(
    private val repository: HomeRepository,
    private val animeId: Int,
) {
    suspend operator fun invoke(
        flowCollector: FlowCollector<ApiResult<*>>
    ) {
        try {
            val url = "https://api.myanimelist.net/v2/anime/${this.animeId}/my_list_status"
            val networkCheck = this.repository.malApi
                .updateAnimeListStatus(url, "plan_to_watch")

            if (networkCheck.isSuccessful) {
                val result = networkCheck.body() as AnimeStatusResponse
                flowCollector.emit(ApiResult.Success(result))
                // Returning here skips the error log below.
                return
            } else {
                flowCollector.emit(ApiResult.Loading)
            }
            Log.e("HomeRepo", "getSeasonal: network error ${networkCheck.code()}")
        } catch (e: Exception) {

            flowCollector.emit(ApiResult.Failure(111, e))
        }

    }
}
