/*
 * Sets a manga's list status to plan_to_read through the service held by MangaApiHolder and emits
 * the outcome into the calling flow collector. addToReadList only forwards to the private worker,
 * so it must run inside a flow builder that accepts ApiResult<MyMangaStatus>.
 */
package app.manga.ui

import api.ApiResult

import android.util.Log
import com.evdarex.rockmal.model.mal.MyMangaStatus
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<ApiResult<MyMangaStatus>>.addMangaToReadList(
    repository: MangaApiHolder,
    mangaId: Int,
) {
    // Exceptions from the request or from casting the body to MyMangaStatus are caught here and
    // emitted as Failure instead of propagating.
    try {
        val response = repository.malApiService.getMangaListStatus(
            url = "https://api.myanimelist.net/v2/manga/$mangaId/my_list_status",
            status = "plan_to_read"
        )
        if (response.isSuccessful) {
            emit(
                ApiResult.Success(
                    response.body as MyMangaStatus
                )
            )
        } else {
            emit(ApiResult.Loading)
            Log.e(
                "MangaScreenRepo",
                "addMangaToReadList: network error ${response.error.message}"
            )
        }
    } catch (e: Exception) {
        emit(ApiResult.Failure(111, e))
    }
}

/**
 * The add as AddToReadListCoroutine sends it inside its flow.
 */
internal suspend fun FlowCollector<ApiResult<MyMangaStatus>>.addToReadList(repository: MangaApiHolder, mangaId: Int) =
    addMangaToReadList(repository, mangaId)
