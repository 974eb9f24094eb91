/*
 * Removes a manga's list-status entry through the service held by MangaApiHolder and exposes the
 * outcome as a Flow of ApiResult. The public extension wraps the private worker in a flow builder,
 * so no request is made until the flow is collected.
 */
package app.manga.ui

import api.ApiResult

import android.util.Log
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

private suspend fun FlowCollector<ApiResult<Nothing?>>.deleteMangaFromList(
    repository: MangaApiHolder,
    mangaId: Int,
) {
    try {
        val response = repository.malApiService.deleteMangaListStatus(
            url = "https://api.myanimelist.net/v2/manga/$mangaId/my_list_status",
        )
        // A successful delete has no body to return, so Success carries null, which matches the
        // Nothing? type.
        if (response.isSuccessful) {
            emit(
                ApiResult.Success(null)
            )
        } else {
            emit(ApiResult.Loading)
            Log.e(
                "MangaScreenRepo",
                "deleteEntry: network error ${response.error.message}"
            )
        }
    } catch (e: Exception) {
        emit(ApiResult.Failure(111, e))
    }
}

/**
 * The delete as a cold flow: each collection sends it once and emits its one result.
 */
fun MangaApiHolder.deleteMangaFromList(mangaId: Int): Flow<ApiResult<Nothing?>> =
    flow { deleteMangaFromList(this@deleteMangaFromList, mangaId) }
