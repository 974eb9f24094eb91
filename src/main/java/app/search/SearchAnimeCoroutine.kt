/*
 * Runs a single anime search request for query with the given limit and offset, touching no cache,
 * and emits one ApiResult per outcome: Success with the response body, Loading on a non-successful
 * HTTP status, or Failure with code 111 on an exception.
 */
package app.search

import kotlinx.coroutines.flow.FlowCollector
import android.util.Log
import api.ApiResult
import com.evdarex.rockmal.model.mal.AnimeListResponse

class SearchAnimeCoroutine(val repository: SearchRepository,
                           val query: String,
                           val limit: Int,
                           val offset: Int?) : suspend (FlowCollector<ApiResult<AnimeListResponse>>) -> Unit {


    override suspend fun invoke(
        flowCollector: FlowCollector<ApiResult<AnimeListResponse>>
    )
    {
        try {
            val response = repository.malApiService.searchAnime(
                query,
                limit,
                offset,
                repository.nsfwEnabled,
                "broadcast,media_type,mean,start_season,status,num_episodes"


            )
            if (response.isSuccessful) {
                flowCollector.emit(ApiResult.Success(response.body() as AnimeListResponse))
            } else {
                // A non-successful status logs the HTTP code and emits Loading rather than an
                // error value.
                flowCollector.emit(ApiResult.Loading)
                Log.e(
                    "SearchRepo",
                    "getAnimeSearchResult: network error ${response.raw().code}"
                )
            }

        } catch (e: Exception) {

            flowCollector.emit(ApiResult.Failure(111,e))
        }
    }

}
