/*
 * Streams a ranking list for query: cached rows are emitted first, then a network request
 * refreshes both caches and the final emission is re-read from the season cache. Failures fall
 * back to the cached rows when there are any, so a collector may receive a cached value followed
 * by a second, differently typed result.
 */
package app.search

import kotlinx.coroutines.flow.FlowCollector
import android.util.Log
import api.ApiResult
import app.cache.entity.AnimeRanking2
import app.cache.model.RankedAnime
import com.evdarex.rockmal.model.mal.AnimeRankingResponse

class RankingAnimeCoroutine(
     val repository: SearchRepository,
     val query: String) : suspend (FlowCollector<ApiResult<List<RankedAnime>>>) -> Unit {



    override suspend fun invoke(scope: FlowCollector<ApiResult<List<RankedAnime>>>) {
        val cached = repository.seasonCache.searchByQuery(query)
        // Cached rows are emitted only when present; an empty cache emits nothing before the
        // request.
        if (cached.isNotEmpty()) {
            scope.emit(ApiResult.ProfileStateCached(cached))
        }

        try {
            val response = repository.malApiService.getAnimeRanking(
                query,
                "broadcast,media_type,mean,start_season,status,num_episodes",
                10,
                repository.nsfwEnabled,
                null
            )

            if (response.isSuccessful) {
                val body = response.body() as AnimeRankingResponse
                val list = body.data.map { it.animeNode.toEntity() }.toCollection(ArrayList())
                repository.listCache.storeSeries(list)
                // A null ranking becomes rank -1; for example, a node with id 5 and no ranking
                // yields AnimeRanking2(rank = -1, malId = 5, rankingType = query).
                val tagList = body.data.map {
                    AnimeRanking2(
                        rank = it.ranking?.rank ?: -1,
                        malId = it.animeNode.id,
                        rankingType =query ?: "default"
                    )

                }
                repository.seasonCache.countMatches(query)
                repository.seasonCache.saveTags(tagList)
                // Re-reading after saveTags makes the emitted list come from the stored rows
                // rather than straight from the response.
                val dbIds = repository.seasonCache.searchByQuery(query)
                scope.emit(ApiResult.Success(dbIds))
            } else {
                // Request failed: fall back to cached data if there is any
                if (cached.isNotEmpty()) scope.emit(ApiResult.Finished(cached))
                else scope.emit(ApiResult.Loading)
                Log.e("SearchRepo", "getRanking: network error ${response.raw().message}")

            }
        } catch (e: Exception) {
            // Report the failure, together with cached data if there is any
            if (cached.isNotEmpty()) scope.emit(ApiResult.Fetching(111,throwable = e, data =cached))
            else scope.emit(ApiResult.Failure(111,e))
        }
    }
}
