/*
 * Runs addToReadList in a flow built from the view model's repository and mangaId, then turns each
 * emitted ApiResult into view-model state. Success reloads the manga details and posts a message
 * with code 99. Loading and Failure both post a -1 message. Any other result is ignored.
 */
package app.manga.ui

import android.util.Log
import api.ApiResult
import com.evdarex.rockmal.model.mal.MyMangaStatus
import com.evdarex.rockmal.ui.mangaInfo.MangaScreenViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

internal suspend fun AddToReadListCoroutine(
    viewModel: MangaScreenViewModel,
    mangaId: Int
) {
    val repository = viewModel.repository
    // The flow is cold, so addToReadList runs only once collect starts, and each of its emits
    // calls the collector below before continuing.
    flow<ApiResult<MyMangaStatus>> {
        addToReadList(repository, mangaId)
    }.collect(object : FlowCollector<ApiResult<MyMangaStatus>> {
        override suspend fun emit(value: ApiResult<MyMangaStatus>) {
            when (value) {
                is ApiResult.Success -> {
                    Log.d(
                        viewModel::class.simpleName,
                        "addMangaToReadList: ${value.data.status}"
                    )
                    // Reloading the details lets the screen show the new list status; the false
                    // argument is passed to getMangaDetails as is.
                    viewModel.getMangaDetails(mangaId, false)
                    viewModel.mutableErrorMessage.value =
                        Pair(99, "Successfully Added Manga to list")
                }
                is ApiResult.Loading -> {
                    // Loading is treated as a connectivity error here, so the details-failed flag
                    // is raised along with the message.
                    viewModel.mangaDetailsFailed.value = true
                    viewModel.mutableErrorMessage.value =
                        Pair(-1, "Unable to add manga, check internet")
                }
                is ApiResult.Failure -> {
                    Log.e(
                        viewModel::class.simpleName,
                        "add manga To ReadList: ${value.exception?.message}",
                        value.exception
                    )
                    viewModel.mutableErrorMessage.value =
                        Pair(-1, "Unable to add manga, please try later")
                }
                else -> {}
            }
        }
    })
}
