/*
 * Holds the update-result handling of updateMangaDetails as a reusable collector bound to one view
 * model and manga id. It only handles results and does not issue the update request itself. Each
 * emitted result writes the view model's error-message pair, using code 99 for success and -1 for
 * the Loading and Failure branches.
 */
package app.manga.ui

import api.ApiResult

import android.util.Log
import com.evdarex.rockmal.ui.mangaInfo.MangaScreenViewModel
import kotlinx.coroutines.flow.FlowCollector

class UpdateMangaDetailsCollector(
    private val model: MangaScreenViewModel,
    private val mangaId: Int
) : FlowCollector<ApiResult<Any?>> {
    override suspend fun emit(value: ApiResult<Any?>) {
        when (value) {
            is ApiResult.Success -> {
                Log.d(
                    this@UpdateMangaDetailsCollector.model::class.simpleName,
                    "updateMangaFromList: ${value.data}",
                )
                // The reload uses the stored mangaId, so the collector must be built for the same
                // manga that was updated.
                this@UpdateMangaDetailsCollector.model.getMangaDetails(
                    mangaId = this@UpdateMangaDetailsCollector.mangaId,
                    queued = false,
                )
                this@UpdateMangaDetailsCollector.model.mutableErrorMessage.value =
                    99 to ("Successfully Updated Manga")
            }

            is ApiResult.Loading -> {
                this@UpdateMangaDetailsCollector.model.mangaDetailsFailed.value = true
                this@UpdateMangaDetailsCollector.model.mutableErrorMessage.value =
                    -1 to ("Unable to update manga, check Internet")
            }

            is ApiResult.Failure -> {
                // The safe call keeps a missing throwable from failing the message text.
                Log.e(
                    this@UpdateMangaDetailsCollector.model::class.simpleName,
                    "update manga from ReadList: ${value.throwable?.message}",
                    value.throwable,
                )
                this@UpdateMangaDetailsCollector.model.mutableErrorMessage.value =
                    -1 to "Unable to update manga, please try later"
            }
            // other results leave the screen as it is
            else -> {}
        }
    }
}
