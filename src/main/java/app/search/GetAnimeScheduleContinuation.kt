/*
 * Emits schedule entries for a day filter as a cold flow: a non-empty cache result is emitted
 * first, then the Jikan schedule is fetched, filtered, written to the anime and schedule caches,
 * and re-read from the cache. Network failures and thrown exceptions fall back to the cached list
 * when there is one; otherwise they emit a loading or failure result.
 */
package app.search

import android.util.Log
import api.ApiResult
import app.cache.entity.JikanAnimeEntity
import com.evdarex.rockmal.model.jikanV4.JikanScheduleResponse
import app.search.SearchRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Emits the cached schedule for [filter], refreshes it from the Jikan API
 * and emits the refreshed cache content.
 * */
 fun SearchRepository.getAnimeSchedule(
    filter: String= "airing"
): Flow<ApiResult<List<JikanAnimeEntity>>>  = flow {

   // The cache is read before the request, so collectors can show stored data while the network
   // call runs.
   val currentState: List<JikanAnimeEntity> =
        mangaCache.loadTags(filter)
    if (currentState.isNotEmpty()) {
        ApiResult.ProfileStateCached(currentState).also { emit (it) }
    }
    try {

        // The API takes sfw as a string, and it is "false" only when nsfwEnabled equals 1. Any
        // other value requests safe-for-work results. At most 25 entries are asked for.
        val result = jikanService.getSchedule (
            day       = filter,
            limit     = 25,
            sfw = if (nsfwEnabled == 1) "false" else "true",
        )

        if (result.isSuccessful) {
            val response = result.body() as JikanScheduleResponse
            // filter out entries without a valid imageUrl (also filters null)
            val filteredList = response.animeList.filter {
                // orEmpty turns a null at any step of the images, jpg or imageUrl chain into "",
                // so those entries are dropped with the blank ones.
                it.images?.jpg?.imageUrl.orEmpty().isNotEmpty()
            }
            val filteredResponse = JikanScheduleResponse(response.pagination, filteredList)

            // Save anime to individual cache
            val animeEntities = filteredResponse.animeList.map { it.toEntity() }

            animeCache.storeAll(ArrayList(animeEntities))

            // Create schedule items
            val scheduleItems = filteredResponse.animeList.map {
                it.toScheduleItem(dayOfWeek = filter)
            }

            // Save to schedule cache
            mangaCache.countTags()
            mangaCache.saveTagList(scheduleItems)
            // Success carries a fresh read of the schedule cache for this filter, not the
            // in-memory list, so it matches what later cache reads return.
            ApiResult.Success(mangaCache.loadTags(filter)).also { emit(it) }
        } else {
            // An unsuccessful response becomes Finished when cached data exists, and Loading
            // otherwise.
            if (currentState.isNotEmpty()) {
                ApiResult.Finished(currentState).also { emit(it) }
            } else {
                ApiResult.Loading.also { emit(it) }
            }

            Log.e(
                "SearchRepo",
                "getAnimeSchedule: network error ${result.raw().message}"
            )
        }

    } catch (e: Exception) {
            // Any exception becomes Fetching with the cached list when there is one, and Failure
            // otherwise. Both use code 111.
            if (currentState.isNotEmpty()) {
        ApiResult.Fetching(
            code  = 111,
            throwable    = e,
            data = currentState,
        ).also { emit(it) }
        } else {
            ApiResult.Failure(
                code  = 111,
                throwable = e
            ).also { emit(it) }
        }
    }
}
