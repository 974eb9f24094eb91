package com.evdarex.rockmal.ui.mangaInfo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.manga.ui.MangaApiHolder
import app.manga.ui.fetchMangaDetails
import com.evdarex.rockmal.model.mal.MangaDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MangaScreenViewModel(val repository: MangaApiHolder): ViewModel() {
    val mutableMangaDetails = MutableLiveData<MangaDetails>()
    val mangaDetails: LiveData<MangaDetails> = mutableMangaDetails
    val mangaDetailsFailed = MutableLiveData<Boolean>()
    // -23 until a load reports (no load reported yet): the screen shows what it has meanwhile
    val mutableLoadingStatus = MutableLiveData(-23)
    val loadingStatus: LiveData<Int> = mutableLoadingStatus
    val mutableErrorMessage = MutableLiveData(Pair(0, "No operation"))
    val errorMessage: LiveData<Pair<Int, String>> = mutableErrorMessage
    // the name the details screen reads the operation messages by
    val operationStatus get() = errorMessage

    /**
     * When queued is false, loadingStatus is never changed, here or in the
     * collector. Details can then be reloaded without showing progress.
     */
    fun getMangaDetails(mangaId: Int, queued: Boolean){
        if (queued)
            mutableLoadingStatus.postValue(0)
        viewModelScope.launch(Dispatchers.IO) {
            // Collection runs on an IO coroutine, so the collector only uses postValue to update
            // LiveData.
            repository.fetchMangaDetails(mangaId).collect(
                MangaDetailsCollector(this@MangaScreenViewModel, queued)
            )
        }
    }
}
