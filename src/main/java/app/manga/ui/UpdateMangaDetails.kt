/*
 * Sends an edited list entry for one manga, with its status, chapter counts, score and dates, to
 * the repository and maps each result the returned flow emits onto the view model. Success logs
 * the payload, reloads the details with queued false and posts message code 99. Failure logs the
 * throwable and posts code -1.
 */
package app.manga.ui

import api.ApiResult

import android.util.Log
import com.evdarex.rockmal.ui.mangaInfo.MangaScreenViewModel
import kotlinx.coroutines.flow.FlowCollector

suspend fun updateMangaDetails(
    finishDate: String,
    model: MangaScreenViewModel,
    mangaId: Int,
    readChapters: Int,
    totalChapters: Int,
    score: Int,
    status: String,
    startDate: String
){
        // Only the finish date is logged before the request.
        Log.d("TAG", "updateReadDetails: finishDate: $finishDate")
        // All fields go to the repository as given, with no checks here.
        model.repository.updateMangaFromList(
            mangaId = mangaId,
            status = status,
            readChapters = readChapters,
            totalChapters = totalChapters,
            score = score,
            startDate = startDate,
            finishDate = finishDate
        ).collect(FlowCollector{
            when(it){
                is ApiResult.Success -> {
                    Log.d(model::class.simpleName, "updateMangaFromList: ${it.data}")
                    model.getMangaDetails(mangaId = mangaId, queued = false)
                    model.mutableErrorMessage.value = 99 to "Successfully Updated Manga"
                }
                is ApiResult.Loading -> {
                    model.mangaDetailsFailed.value = true
                    model.mutableErrorMessage.value = -1 to "Unable to update manga, check Internet"
                }
                is ApiResult.Failure -> {
                    Log.e(model::class.simpleName, "update manga from ReadList: ${it.throwable?.message}", it.throwable)
                    model.mutableErrorMessage.value = -1 to "Unable to update manga, please try later"
                }
                // other results leave the screen as it is
                else -> {}
            }
        })
}
