/*
 * Builds a cold flow that sends the user's list status for one anime to the MAL my_list_status
 * endpoint and emits one ApiResult. It emits Success with the returned AnimeStatusResponse,
 * Loading on an unsuccessful HTTP code, or Failure with code 111 on any exception.
 */
package animeinfo

import android.util.Log
import com.evdarex.rockmal.model.mal.AnimeStatusResponse
import api.ApiResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun AnimeScreenRepository.updateAnimeDetails(
    animeId: Int,
    status: String,
    score: Int,
    watchedEpisodes: Int,
    startDate: String,
    finishDate: String,
): Flow<ApiResult<AnimeStatusResponse>> = flow {
    try {
        val response = malApiService.updateMyListStatus(
            "https://api.myanimelist.net/v2/anime/$animeId/my_list_status",
            status.lowercase().replace(" ", "_"),
            score,
            watchedEpisodes,
            startDate,
            finishDate
        )

        if (response.isSuccessful) {
            emit(ApiResult.Success(response.body() as AnimeStatusResponse))
        } else {
            emit(ApiResult.Loading)
            Log.e("AnimeScreenRepo", "updateDetails: network error ${response.raw().code}")
        }
    } catch (e: Exception) {
        emit(ApiResult.Failure(111, e))
    }
}
