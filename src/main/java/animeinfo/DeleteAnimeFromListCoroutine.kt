/*
 * Removes an anime's list-status entry by calling malApiService.deleteStatus on its my_list_status
 * URL, then emits the outcome to the collector. A successful response emits Success(null), any
 * other response emits Loading and logs the HTTP code, and a thrown exception emits Failure(111).
 */
package animeinfo

import android.util.Log
import api.ApiResult
import kotlinx.coroutines.flow.FlowCollector

@Suppress(
    "NAME_SHADOWING",
    "CanBeParameter",
    "KotlinInternalInJava")
internal suspend fun AnimeScreenRepository.deleteAnimeFromList(animeId: Int, scope: FlowCollector<ApiResult<Nothing?>>) {
    val url = "https://api.myanimelist.net/v2/anime/${animeId}/my_list_status"
    try {
        val response = malApiService.deleteStatus(url = url)
        when {
            response.isSuccessful -> {
                scope.emit(ApiResult.Success(null))
            }
            !response.isSuccessful -> {
                scope.emit(ApiResult.Loading)
                Log.e("AnimeScreenRepo", "deleteEntry: network error ${response.raw().code}")
            }
        }

    } catch (e: Exception) {
        scope.emit(ApiResult.Failure(111, e))
    }
}
