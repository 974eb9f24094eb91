/*
 * Sends a manga's new status and chapter count to its list-status endpoint and emits the outcome
 * into the calling flow.
 */
package app.listscreen

import android.util.Log
import com.evdarex.rockmal.model.mal.MyMangaStatus
import kotlinx.coroutines.flow.FlowCollector
import api.ApiResult
import api.MalApiService
import java.util.Locale

internal suspend fun FlowCollector<ApiResult<MyMangaStatus>>.appendChapterOfManga(malApiService: MalApiService, mangaId: Int, status: String, chaptersRead: Int) {
    try {
        // The status is lowercased with spaces turned into underscores, so "Plan to Read" is sent
        // as "plan_to_read".
        val editStatus = malApiService.updateMangaListStatus("https://api.myanimelist.net/v2/manga/${mangaId}/my_list_status", status.lowercase(Locale.ROOT).replace(" ", "_"), numChaptersRead = chaptersRead)
        if (editStatus.isSuccessful) {
            emit(ApiResult.Success(editStatus.body() as MyMangaStatus))
        } else {
            // A non-success response emits Loading, not a result, and logs the HTTP code.
            emit(ApiResult.Loading)
            Log.e("ListScreenRepo", "updateDetails: network error ${editStatus.raw().code}")
        }
    } catch (error: Exception) {
        // Any thrown exception becomes a Failure with code 111.
        emit(ApiResult.Failure(111, error))
    }
}
