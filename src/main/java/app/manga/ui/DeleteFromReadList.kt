/*
 * Asks the repository to remove a manga from the user's list and turns each result the returned
 * flow emits into view-model state. Success logs the data, reloads the details and posts a message
 * with code 99, while failure logs the throwable and posts a code -1 message.
 */
package app.manga.ui

import api.ApiResult

import android.util.Log
import com.evdarex.rockmal.ui.mangaInfo.MangaScreenViewModel
import kotlinx.coroutines.flow.FlowCollector

suspend fun deleteFromReadList(model: MangaScreenViewModel, mangaId: Int){
        model.repository.deleteMangaFromList(mangaId = mangaId).collect(FlowCollector{
            when(it){
                is ApiResult.Success ->{
                    Log.d(model::class.simpleName, "deleteMangaFromReadList: ${it.data}")
                    // Details are reloaded before the success message is posted, with queued set
                    // to false.
                    model.getMangaDetails(mangaId = mangaId, queued = false)
                    model.mutableErrorMessage.value = 99 to "Successfully Deleted manga from list"
                }
                is ApiResult.Loading -> {
                    model.mangaDetailsFailed.value = true
                    model.mutableErrorMessage.value = -1 to "Unable to delete manga from list, check internet"
                }
                is ApiResult.Failure -> {
                    Log.e(model::class.simpleName, "delete anime To ReadList: ${it.throwable?.message}", it.throwable)
                    model.mutableErrorMessage.value = -1 to "Unable to delete manga from list, please try later"
                }
                // other results leave the screen as it is
                else -> {}
            }
        })
}
