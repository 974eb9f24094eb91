/*
 * Turns results from the manga-details flow into updates on a MangaScreenViewModel. Success posts
 * the details and failure is logged. When showStatus is true, success, failure and loading also
 * set the model's loading status to 1, -1 and -2.
 */
package com.evdarex.rockmal.ui.mangaInfo

import android.util.Log
import api.ApiResult
import app.auth.ProgressUpdater
import com.evdarex.rockmal.model.mal.MangaDetails
import kotlinx.coroutines.flow.FlowCollector

class MangaDetailsCollector(
    private val model: MangaScreenViewModel,
    private val showStatus: Boolean
): FlowCollector<ApiResult<MangaDetails>> {
    override suspend fun emit(value: ApiResult<MangaDetails>) {
        when(value){
            is ApiResult.Failure -> {
                Log.e(model::class.simpleName, "getMangaDetails: ${value.throwable?.message}",
                    value.throwable)
                if (showStatus)
                    ProgressUpdater.setStatus(-1, model.mutableLoadingStatus)
            }
            is ApiResult.Loading -> {
                // A Loading result posts true to mangaDetailsFailed whatever showStatus is.
                model.mangaDetailsFailed.postValue(true)
                if (showStatus)
                    ProgressUpdater.setStatus(-2, model.mutableLoadingStatus)
            }
            is ApiResult.Success -> {
                model.mutableMangaDetails.postValue(value.items)
                if (showStatus)
                    ProgressUpdater.setStatus(1, model.mutableLoadingStatus)
            }
            else -> {}
        }
    }
}
