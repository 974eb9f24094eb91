package app.search

import aa.e_2
import android.util.Log
import api.ApiResult
import app.cache.entity.AnimeRanking2
import com.evdarex.rockmal.model.mal.AnimeRankingResponse

class RankingAnimeCoroutine(
     val repository: SearchRepository,
     val query: String?) : suspend (e_2<ApiResult<List<AnimeRanking2>>>) -> Unit {



    override suspend fun invoke(scope: e_2<ApiResult<List<AnimeRanking2>>>) {
        // Cached rows are emitted before the request so the caller has data while it runs; an
        // empty cache emits nothing here.
        val cached = repository.seasonCache.searchByQuery(query)
        if (cached.isNotEmpty()) {
            scope.g(ApiResult.ProfileStateCached(cached))
        }

        try {
            val response = repository.malApiService.getAnimeRanking(
                query,
                "broadcast,media_type,mean,start_season,status,num_episodes",
                10,
                repository.nsfwEnabled,
                null
            )

            if (response.a()) {
                val body = response.b as AnimeRankingResponse
                val list = body.data.map { it.animeNode.toEntity() }.toMutableList()
                repository.listCache.storeSeries(list)
                val tagList = body.data.map {
                    // Entries without a ranking get rank -1, and a null query is tagged "default".
                    AnimeRanking2(
                        rank = it.ranking?.rank ?: -1,
                        animeId = it.animeNode.id,
                        tagRank =query ?: "default"
                    )

                }
                repository.seasonCache.countMatches(query)
                repository.seasonCache.saveTags(tagList)
                // Success emits what the cache returns after saving, not the raw response list.
                val dbIds = repository.seasonCache.searchByQuery(query)
                scope.g(ApiResult.Success(dbIds))
            } else {
                // Request failed: fall back to cached data if there is any
                if (cached.isNotEmpty()) scope.g(ApiResult.Finished(cached))
                else scope.g(ApiResult.Loading)
                Log.e("SearchRepo", "getRanking: network error ${response.a.n}")

            }
        } catch (e: Exception) {
            // Report the failure, together with cached data if there is any
            if (cached.isNotEmpty()) scope.g(ApiResult.Fetching(111,throwable = e, data =cached))
            else scope.g(ApiResult.Failure(111,e))
        }
    }
}
