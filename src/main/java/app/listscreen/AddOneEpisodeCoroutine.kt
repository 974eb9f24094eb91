/*
 * Sends a new episode count and status for one anime to the list-status endpoint and, in the same
 * suspend call, collects the result into the view model, so it returns only after the request and
 * all updates finish. A successful update stores the response, runs the callback, then posts a
 * success message.
 */
package app.listscreen

import android.util.Log
import animeinfo.ActionCallback
import app.model.AnimeListData
import com.evdarex.rockmal.model.mal.AnimeStatusResponse
import api.ApiResult
import com.evdarex.rockmal.ui.listscreen.ListScreenViewModel
import kotlinx.coroutines.flow.flow

/**
 * Updates the watched episodes of an anime on the user's list and reports the result.
 */
suspend fun AddOneEpisodeCoroutine(
  viewModel: ListScreenViewModel,
  anime: AnimeListData,
  newStatus: String,
  newProgress: Int,
  action: ActionCallback
) {
  return flow {
    try {
      // The status is lowercased with spaces turned into underscores, so "Plan to Watch" becomes
      // "plan_to_watch".
      val response = viewModel.repository.malApiService
        .updateMyListStatus(
          url = "https://api.myanimelist.net/v2/anime/${anime.node.id}/my_list_status",
          status = newStatus.lowercase().replace(" ", "_"),
          numWatchedEpisodes = newProgress
        )
      if (response.isSuccessful) {
        emit(ApiResult.Success<AnimeStatusResponse>(response.body() as AnimeStatusResponse))
      } else {
        // A non-successful response is emitted as Loading and its HTTP code is logged, while
        // thrown exceptions become Failure instead.
        emit(ApiResult.Loading)
        Log.e(
          "ListScreenRepo",
          "updateDetails: network error ${response.raw().code}"
        )
      }
    } catch (e: Exception) {
      emit(ApiResult.Failure(code = 111, throwable = e))
    }
  }.collect { s ->
    when (s) {
      is ApiResult.Success -> {
        viewModel.animeStatus.value = s.data
        action.execute()
        viewModel.statusMessage.value = Pair(
          99,
          "Successfully Updated Anime"
        )
      }
      is ApiResult.Loading -> {
        // This is the only branch that sets isLoading.
        viewModel.isLoading.value = true
        viewModel.statusMessage.value = Pair(
          -1,
          "Unable to update anime, check Internet"
        )
      }
      is ApiResult.Failure -> {
        Log.e(
          viewModel::class.simpleName,
          "getAnimeList: ${s.throwable?.message}",
          s.throwable
        )
        viewModel.statusMessage.value = Pair(
          -1,
          "Unable to update anime, please try later"
        )
      }
      else -> {}
    }
  }
}
