/*
 * Serves one day's anime schedule as a flow of results, reading stored tags first and calling the
 * Jikan API only once the timestamp saved under the caller's cache key is more than an hour old. A
 * successful fetch drops entries whose image URL prints as empty, writes entities to storage,
 * writes schedule items to the tag source, saves the new timestamp, and then emits a reload from
 * the tag source. Failures fall back to states that still carry the cached rows when any exist.
 */
package app.schedule

import android.util.Log
import androidx.core.content.edit
import app.database.ArrayListSink
import app.database.TagSource
import app.cache.entity.ScheduleEntry
import app.cache.entity.JikanAnimeEntity
import api.ApiResult
import api.JikanApiService
import prefs.PrefManager
import com.evdarex.rockmal.model.jikanV4.JikanScheduleResponse
import java.util.Calendar
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ScheduleRepository(
    private val jikanService: JikanApiService,
    private val prefManager: PrefManager,
    private val animeRepository: TagSource,
    private val storage : ArrayListSink
    ) {
    /**
     * One hour in milliseconds: 60 * 60 * 1000 = 3,600,000.
     */
    private val cacheTtlMillis = 60 * 60 * 1000

    fun getAnimeSchedule(cacheKey: String, day: String) : Flow<ApiResult<List<JikanAnimeEntity>>> = flow {
        // A missing key reads as 0, so the first call for a key counts as stale and fetches.
        val lastFetch = prefManager.getPreferences().getLong(cacheKey, 0)
        val currentTime = Calendar.getInstance().timeInMillis

        val cachedList = animeRepository.loadTags(day)

        if (cachedList.isNotEmpty()) {
            // Cached rows go out before any network work, so a collector can receive two emissions
            // from one collection.
            emit(ApiResult.ProfileStateCached(cachedList))
        }

        // Only hit the network once the cached data is older than the TTL
        if (currentTime - lastFetch > cacheTtlMillis) {
            try {
                val response = jikanService.getSchedule(
                    day = day,
                    limit = 25,
                    sfw = if (prefManager.isNsfwEnabled()) "false" else "true"
                )

                if (response.isSuccessful) {
                    val body = response.body() as JikanScheduleResponse

                    val filteredList = body.animeList.filter {
                        // Drops entries whose image URL, passed through toString, comes out as an
                        // empty string.
                        it.images?.jpg?.imageUrl.toString() != ""
                    }

                    val filteredResponse = JikanScheduleResponse(
                        pagination = body.pagination,
                        data = filteredList
                    )

                    // Save to DB
                    storage.storeAll(ArrayList(filteredResponse.animeList.map { it.toEntity() }))

                    // Save to Repository/Memory
                    animeRepository.saveTagList(
                        filteredResponse.animeList.map { it.toScheduleItem(day) }
                    )

                    // Update Prefs
                    prefManager.getPreferences()
                        .edit { putLong(cacheKey, Calendar.getInstance().timeInMillis) }

                    // Fetch fresh data to emit
                    val updatedList = animeRepository.loadTags(day)
                    emit(ApiResult.Success(updatedList))

                } else {
                    // Handle Network Error
                    if (cachedList.isNotEmpty()) {
                        emit(ApiResult.Finished(cachedList))
                    } else {
                        // With no cache, a non-success HTTP reply emits Loading rather than an
                        // error state.
                        emit(ApiResult.Loading)
                    }
                    Log.e("ScheduleRepo", "getAnimeSchedule: network error ${response.code()}")
                }
            } catch (e: Exception) {
                if (cachedList.isNotEmpty()) {
                    // Any exception from the request, the cast or the saves lands here, and the
                    // cached rows travel with the error.
                    emit(ApiResult.Fetching(111, e, cachedList))
                } else {
                    emit(ApiResult.Failure(111, e))
                }
            }
        } else {
            // Within the TTL, the cached list is emitted again even if it is empty; for example, a
            // fetch 30 minutes ago gives 1,800,000 ≤ 3,600,000, so no request is made.
            emit(ApiResult.Success(cachedList))
        }
    }

}
