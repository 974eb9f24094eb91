package com.evdarex.rockmal.ui.animeInfo

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.ProgressUpdater
import com.evdarex.rockmal.model.mal.AnimeDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import animeinfo.AnimeScreenRepository
import animeinfo.getAnimeDetails
import animeinfo.UpdateAnimeAction
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavController
import api.ApiResult

/**
 * Used to store any data beyond configuration changes and other cycles.
 */
class AnimeScreenViewModel(val repository: AnimeScreenRepository): ViewModel() {

    private val mutableAnimeDetails = MutableLiveData<AnimeDetails>()
    val animeDetails: LiveData<AnimeDetails> = mutableAnimeDetails

    val isLoading = MutableLiveData<Boolean>()

    /**
     * status starts at -23 (no load reported yet), and each refresh resets it to 0 before loading.
     */
    private val mutableStatus = MutableLiveData(-23)
    val status: LiveData<Int> = mutableStatus

    val mutableResult = MutableLiveData(Pair(0, "No operation"))
    val result: LiveData<Pair<Int, String>> = mutableResult

    /** The screen's message, as the actions that post to it name it. */
    val statusMessage get() = mutableResult


    /**
     * Only refresh calls report progress through status: -2 while loading, 1 on success, -1 on
     * failure. animeDetails is posted on every Success, and a Failure is only logged, so earlier
     * details stay in place.
     */
    fun getAnimeDetails(animeId: Int, isRefresh: Boolean) {

        if (isRefresh) mutableStatus.postValue(0)

        // Collection runs on an IO thread, so every LiveData update uses postValue rather than
        // setValue.
        viewModelScope.launch(Dispatchers.IO) {
            repository.getAnimeDetails(animeId).collect {result ->
                when(result) {
                    is ApiResult.Success -> {
                        mutableAnimeDetails.postValue(result.data)
                        if (isRefresh) ProgressUpdater.update(1, mutableStatus)
                    }
                    is ApiResult.Loading -> {
                        isLoading.postValue(true)
                        if (isRefresh) ProgressUpdater.update(-2, mutableStatus)
                    }
                    is ApiResult.Failure -> {
                        Log.e(this@AnimeScreenViewModel::class.simpleName, "getAnimeDetails: ${result.throwable?.message}", result.throwable)
                        if (isRefresh) ProgressUpdater.update(-1, mutableStatus)
                    }
                    // The details flow emits none of the cache states.
                    else -> {}
                }
            }
        }
    }

    /** getAnimeDetails under the name the screen and the collectors call. */
    fun fetchAnimeDetails(animeId: Int, forceNetwork: Boolean) = getAnimeDetails(animeId, forceNetwork)

    /**
     * The editor's save. animeId is the id of the details held, which UpdateAnimeAction reads; it
     * converts the score and the episode text and sends the update.
     */
    @Suppress("UNUSED_PARAMETER")
    fun updateListStatus(
        animeId: Int?,
        status: String,
        score: Float,
        watchedEpisodes: String,
        startDate: String,
        finishDate: String,
        navController: NavController
    ) {
        UpdateAnimeAction(
            animeState = mutableStateOf(animeDetails.value),
            rating = score,
            progressText = watchedEpisodes,
            viewModel = this,
            status = status,
            startDate = startDate,
            finishDate = finishDate,
            navController = navController,
            onUpdated = {},
        ).invoke()
    }
}
