/*
 * Loads a user's history from HistoryRepository and exposes the items along with two progress
 * signals. A refresh call resets status to 0 and then reports each repository result as 1 for
 * success, -2 for loading or -1 for failure. A plain call instead sets isLoading to true and sets
 * it back to false on any result. Every update uses postValue because the collection runs on an IO
 * thread.
 */
package com.evdarex.rockmal.ui.history

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.auth.ProgressUpdater
import data.HistoryRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import model.HistoryItem
import api.ApiResult

class HistoryViewModel(private val repository: HistoryRepository): ViewModel() {

    private val mutableHistory = MutableLiveData<List<HistoryItem>>()
    val history: LiveData<List<HistoryItem>> = mutableHistory

    /**
     * Starts at -23, before any refresh has reported.
     */
    private val mutableStatus = MutableLiveData(-23)
    val status: LiveData<Int> = mutableStatus

    private val mutableIsLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = mutableIsLoading

    fun getUserHistoryItems(userName: String, isRefresh: Boolean) {

        if (isRefresh) mutableStatus.postValue(0)
        else mutableIsLoading.postValue(true)

        Log.d(HistoryViewModel::class.simpleName, "getUserHistoryItems: start")

        // The collection runs in a new scope on Dispatchers.IO rather than in viewModelScope, so
        // clearing this view model does not stop it.
        CoroutineScope(Dispatchers.IO).launch {
            repository.getUserHistory(userName).collect {result ->
                when (result) {
                    is ApiResult.Success -> {

                        for(item in result.data) {
                            Log.d(this@HistoryViewModel::class.simpleName, "getUserHistoryItems: history Item: $item")
                        }

                        mutableHistory.postValue(result.data)

                        if (isRefresh) {
                            ProgressUpdater.update(1, mutableStatus)
                        } else mutableIsLoading.postValue(false)
                    }
                    is ApiResult.Loading -> {
                        // On a plain call a Loading result also clears isLoading, so the flag can
                        // drop to false before any data arrives.
                        if (isRefresh) {
                            ProgressUpdater.update(-2, mutableStatus)
                        } else mutableIsLoading.postValue(false)
                    }
                    is ApiResult.Failure -> {
                        Log.e(this@HistoryViewModel::class.simpleName, "getUserHistoryItems: ${result.throwable?.message}", result.throwable)
                        if (isRefresh) {
                            ProgressUpdater.update(-1, mutableStatus)
                        } else mutableIsLoading.postValue(false)
                    }
                    else -> {}
                }
            }
        }

        // launch returns at once, so "finish" is logged before the repository has emitted
        // anything.
        Log.d(HistoryViewModel::class.simpleName, "getUserHistoryItems: finish")
    }

    // The name the history screens call.
    fun fetchUserHistory(userName: String, isRefresh: Boolean) = getUserHistoryItems(userName, isRefresh)
}
