/*
 * Sets an anime's list status to plan_to_watch through malApiService and emits the outcome into
 * the given collector: Success with the body, Loading on a non-success response, Failure(111) on
 * any exception.
 */
package animeinfo

import android.util.Log
import api.ApiResult
import com.evdarex.rockmal.model.mal.AnimeStatusResponse
import kotlinx.coroutines.flow.FlowCollector

@Suppress(
    "NAME_SHADOWING",
    "CanBeParameter",
    "KotlinInternalInJava")
internal suspend fun AnimeScreenRepository.addAnimeToWatchList(
    animeId: Int,
    scope: FlowCollector<ApiResult<AnimeStatusResponse>>
) {
    val url = "https://api.myanimelist.net/v2/anime/${animeId}/my_list_status"
    try {
        val response = malApiService.updateStatus(url = url, status = "plan_to_watch")
        when {
            response.isSuccessful -> {
                // A null body fails this cast and throws, so the catch below emits Failure
                // instead.
                scope.emit(ApiResult.Success(response.body() as AnimeStatusResponse))
            }
            !response.isSuccessful -> {
                scope.emit(ApiResult.Loading)
                Log.e("AnimeScreenRepo", "addAnimeToWatchList: network error ${response.raw().code}")
            }
        }
    } catch (e: Exception) {
        scope.emit(ApiResult.Failure(111, e))
    }
}
