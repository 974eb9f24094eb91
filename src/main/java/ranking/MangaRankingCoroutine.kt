/*
 * Fetches one page of the manga ranking and emits the outcome to a flow collector; as a suspend
 * function type it can be passed straight to flow(), which runs invoke on each collection.
 */
package ranking

import android.util.Log
import api.ApiResult
import com.evdarex.rockmal.model.mal.MangaRankingResponse
import kotlinx.coroutines.flow.FlowCollector

class MangaRankingCoroutine(
    private val repository: RankingRepository,
    private val token: String,
    private val offset: Int,
    private val limit: Int
) : suspend (FlowCollector<ApiResult<MangaRankingResponse>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ApiResult<MangaRankingResponse>>) {
        try {
            val response = repository.malApiService.getMangaRanking(
                token = token,
                fields = "broadcast,media_type,mean,start_season,status,num_episodes",
                offset = offset,
                limit= limit,
                nsfw = repository.prefEnabled
            )
            if (response.isSuccessful){
                // A null body fails this cast, and the exception is caught below as Failure.
                val anime = response.body() as MangaRankingResponse
                collector.emit(ApiResult.Success(anime))
            }else{
                // A non-success HTTP code emits Loading, not Failure, and only logs the code.
                collector.emit(ApiResult.Loading)
                Log.e("rankingRepo","getMangaRanking: network error ${response.code()}")
            }
        }catch (e: Exception){
            // Any exception from the request or emit becomes Failure with code 111.
            collector.emit(ApiResult.Failure(111,e))
        }
    }

}
