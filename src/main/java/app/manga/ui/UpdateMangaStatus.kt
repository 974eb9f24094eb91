/*
 * Sends a list-status update for one manga to the MyAnimeList v2 API and emits the result into the
 * receiving collector. A returned status becomes Success, a non-successful HTTP response becomes
 * Loading, and any exception, including a null body failing the cast, becomes Failure with code
 * 111.
 */
package app.manga.ui

import android.util.Log
import api.ApiResult
import com.evdarex.rockmal.model.mal.MyMangaStatus
import kotlinx.coroutines.flow.FlowCollector

/**
 * Update the user's list status for a manga through the API
 */
suspend fun FlowCollector<ApiResult<MyMangaStatus>>.updateMangaStatus(
    repository: MangaApiHolder,
    mangaId: Int,
    statusText: String,
    score: Int,
    chaptersRead: Int,
    volumesRead: Int,
    startDate: String,
    finishDate: String
) {
    try {
        // The status text is lowercased and its spaces become underscores, so "Plan To Read" is
        // sent as "plan_to_read"; other characters are left as they are.
        val response = repository.malApiService.updateStatus(
            "https://api.myanimelist.net/v2/manga/" + mangaId + "/my_list_status",
            statusText.lowercase().replace(" ", "_"),
            score,
            chaptersRead,
            volumesRead,
            startDate,
            finishDate
        )
        if (response.isSuccessful()) {
            (response.body() as MyMangaStatus).let {
                emit(ApiResult.Success(it))
            }
        } else {
            emit(ApiResult.Loading)
            Log.e(
                "MangaScreenRepo",
                "updateDetails: network error ${response.code()}"
            )
        }
    } catch (e: Exception) {
        emit(ApiResult.Failure(111, e))
    }
}
