/*
 * Requests one anime ranking slice through the repository's api, with the repository's nsfw
 * setting and a fixed list of fields, and emits the outcome to the supplied collector. A
 * successful response emits Success with its body, and any thrown exception emits Failure with
 * code 111.
 */
package ranking

import api.ApiResult

import android.util.Log
import com.evdarex.rockmal.model.mal.AnimeRankingResponse
import kotlinx.coroutines.flow.FlowCollector

class FetchAnimeRanking(
    private val repository: RankingRepository,
    private val rankingType: String,
    private val limit: Int,
    private val offset: Int
) {
    suspend operator fun invoke(
        collector: FlowCollector<ApiResult<AnimeRankingResponse>>
    ) {
        try {
            val data = repository.api.getAnimeRanking(
                rankingType,
                "broadcast,media_type,mean,start_season,status,num_episodes",
                limit,
                repository.nsfw,
                offset,
            )
            if (data.isSuccessful) collector.emit(ApiResult.Success(data.body() as AnimeRankingResponse))
            else {
                // An unsuccessful response emits Loading rather than Failure, so collectors
                // receive no error object for it; only the status code is logged.
                collector.emit(ApiResult.Loading)
                Log.e("rankingRepo", "getAnimeRanking: network error ${data.raw().code}")
            }
        } catch (throwable: Exception) {
            collector.emit(ApiResult.Failure(111, throwable))
        }
    }
}
