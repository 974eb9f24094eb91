package com.evdarex.rockmal.ui.animeInfo

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.auth.ProgressUpdater
import com.evdarex.rockmal.model.mal.AnimeDetails
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import animeinfo.AnimeRepository
import api.ApiResult

/**
 * Used to store any data beyond configuration changes and other cycles.
 */
class AnimeScreenViewModel(private val repository: AnimeRepository): ViewModel() {

    private val mutableAnimeDetails = MutableLiveData<AnimeDetails>()
    val animeDetails: LiveData<AnimeDetails> = mutableAnimeDetails

    private val isLoading = MutableLiveData<Boolean>()

    /**
     * status starts at 0, and each refresh resets it to 0 before loading.
     */
    private val mutableStatus = MutableLiveData(0)
    val status: LiveData<Int> = mutableStatus

    private val mutableResult = MutableLiveData(Pair(0, "No operation"))
    val result: LiveData<Pair<Int, String>> = mutableResult


    /**
     * Only refresh calls report progress through status: -2 while loading, 1 on success, -1 on
     * failure. animeDetails is posted on every Success, and a Failure is only logged, so earlier
     * details stay in place.
     */
    fun getAnimeDetails(animeId: Int, isRefresh: Boolean) {

        if (isRefresh) mutableStatus.postValue(0)

        // Collection runs on an IO thread, so every LiveData update uses postValue rather than
        // setValue.
        CoroutineScope(Dispatchers.IO).launch {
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
                }
            }
        }
    }

}
