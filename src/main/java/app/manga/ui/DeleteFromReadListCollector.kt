/*
 * Handles results of removing a manga from the user's list as a reusable collector bound to one
 * view model and manga id, with the same branches as deleteFromReadList. It only handles results
 * and does not issue the request itself. Each emitted result writes the shared error-message pair,
 * and the Loading branch also sets the details-failed flag.
 */
package app.manga.ui

import api.ApiResult

import android.util.Log
import com.evdarex.rockmal.ui.mangaInfo.MangaScreenViewModel
import kotlinx.coroutines.flow.FlowCollector

class DeleteFromReadListCollector(
    private val model: MangaScreenViewModel,
    private val mangaId: Int
) : FlowCollector<ApiResult<Any?>> {
    override suspend fun emit(value: ApiResult<Any?>) {
        when (value) {
            is ApiResult.Success -> {
                Log.d(
                    this@DeleteFromReadListCollector.model::class.simpleName,
                    "deleteMangaFromReadList: ${value.data}",
                )
                // Reloads this manga's details with queued false, then posts the success pair with
                // code 99.
                this@DeleteFromReadListCollector.model.getMangaDetails(
                    mangaId = this@DeleteFromReadListCollector.mangaId,
                    queued = false,
                )
                this@DeleteFromReadListCollector.model.mutableErrorMessage.value =
                    99 to ("Successfully Deleted manga from list")
            }

            is ApiResult.Loading -> {
                this@DeleteFromReadListCollector.model.mangaDetailsFailed.value = true
                this@DeleteFromReadListCollector.model.mutableErrorMessage.value =
                    -1 to ("Unable to delete manga from list, check internet")
            }

            is ApiResult.Failure -> {
                Log.e(
                    this@DeleteFromReadListCollector.model::class.simpleName,
                    "delete anime To ReadList: ${value.throwable?.message}",
                    value.throwable,
                )
                // Failures log the throwable, which may be null, and post code -1.
                this@DeleteFromReadListCollector.model.mutableErrorMessage.value =
                    -1 to "Unable to delete manga from list, please try later"
            }
            // other results leave the screen as it is
            else -> {}
        }
    }
}
