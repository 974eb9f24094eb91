/*
 * Bumps a manga's read-chapter count by one, marks it completed when the count reaches the known
 * total, and sends that through UpdateMangaStatusCoroutine, collecting each emitted result on a
 * main-thread coroutine. Results land in the view model: a success stores the status, runs the
 * callback, then posts a success message, while the other results post an error message.
 */
package app.listscreen

import android.util.Log
import app.model.MangaListData
import api.ApiResult
import com.evdarex.rockmal.ui.listscreen.ListScreenViewModel
import app.mangainfo.MangaUpdatedCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Adds one read chapter to a manga on the user's list.
 */
class AddOneChapterFunction(
  private val viewModel: ListScreenViewModel,
) : (MangaListData, MangaUpdatedCallback) -> Unit {

  override fun invoke(manga: MangaListData, action: MangaUpdatedCallback) {
    val status = manga.listStatus.status
    // A null chapter count becomes 0, meaning the total is unknown and progress grows with no cap.
    val totalChapters = manga.node.numChapters ?: 0
    var newProgress = manga.listStatus.numChaptersRead

    var newStatus = status
    if (totalChapters == 0) {
      // No chapter count available, just increment progress
      newProgress++
    } else if (newProgress < totalChapters) {
      newProgress++
    }

    // For example, 11 of 12 read becomes 12 with status completed, while 13 of 12 is left as it is
    // with the status unchanged.
    if (newProgress == totalChapters) {
      newStatus = "completed"
    }

    viewModel.statusMessage.value = Pair(
      3,
      "Adding One Chapter to Manga"
    )

    // A fresh main-thread scope is used (the collector sets LiveData values), so this update is not
    // cancelled along with the view model.
    CoroutineScope(Dispatchers.Main).launch {
      UpdateMangaStatusCoroutine(
        repository = viewModel.repository,
        mangaId = manga.node.id,
        newStatus = newStatus,
        newProgress = newProgress
      ).collect { s ->
        when (s) {
          is ApiResult.Success -> {
            viewModel.mangaStatus.value = s.data
            // The callback runs only after mangaStatus holds the new response.
            action.run()
            viewModel.statusMessage.value =
              Pair(
                99,
                "Successfully Updated Manga"
              )
          }
          is ApiResult.Loading -> {
            // Both Loading and Failure leave a -1 message, and only Loading also sets isLoading.
            viewModel.isLoading.value = true
            viewModel.statusMessage.value = Pair(
              -1,
              "Unable to update Manga, check Internet"
            )
          }
          is ApiResult.Failure -> {
            Log.e(
              viewModel::class.simpleName,
              "getMangaList: ${s.throwable?.message}",
              s.throwable
            )
            viewModel.statusMessage.value = Pair(
              -1,
              "Unable to update Manga, please try later"
            )
          }
          else -> {}
        }
      }
    }
  }

}
