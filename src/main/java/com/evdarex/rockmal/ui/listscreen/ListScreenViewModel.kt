/*
 * Backs the list screen with twelve paged lists, six anime statuses and six manga statuses, each
 * driven by its own sort key. Each key lives in a MutableStateFlow that starts at list_updated_at
 * and is overwritten by a collector started in init from the repository's stored sort for that
 * list type. flatMapLatest turns every new key into a fresh repository paging flow, and cachedIn
 * keeps the result in viewModelScope. The +1 episode and +1 chapter actions post a status message
 * and hand the update to a coroutine.
 */
package com.evdarex.rockmal.ui.listscreen

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import animeinfo.ActionCallback
import app.listscreen.*
import app.mangainfo.MangaUpdatedCallback
import app.model.AnimeListData
import app.model.MangaListData
import app.listscreen.ListScreenRepository
import com.evdarex.rockmal.model.mal.AnimeStatusResponse
import com.evdarex.rockmal.model.mal.MyMangaStatus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch

/** Paging's cachedIn, called in the form the lists below are written in. */
private fun <T : Any> cachedIn(flow: Flow<PagingData<T>>, scope: CoroutineScope) = flow.cachedIn(scope)

/**
 * Suppresses the lint check on null values set into the MutableLiveData fields below.
 */
@SuppressLint("NullSafeMutableLiveData")
class ListScreenViewModel(
    val repository: ListScreenRepository
) : ViewModel() {

    // Sort key for the completed anime list; list_updated_at holds only until the init collector
    // delivers the stored value, and every new value restarts completedAnimeItems' paging flow.
    private val completedAnimeSort = MutableStateFlow("list_updated_at")
    // Exposes the same MutableStateFlow object, not a read-only view, so a write through it
    // re-sorts the list just as the private name does.
    val completedAnimeSortSource = completedAnimeSort
    private val onHoldAnimeSort = MutableStateFlow("list_updated_at")
    val onHoldAnimeSortSource = onHoldAnimeSort
    private val planToWatchAnimeSort = MutableStateFlow("list_updated_at")
    val planToWatchAnimeSortSource = planToWatchAnimeSort
    private val droppedAnimeSort = MutableStateFlow("list_updated_at")
    val droppedAnimeSortSource = droppedAnimeSort
    private val allAnimeSort = MutableStateFlow("list_updated_at")
    val allAnimeSortSource = allAnimeSort
    private val watchingAnimeSort = MutableStateFlow("list_updated_at")
    val watchingAnimeSortSource = watchingAnimeSort

    // Manga counterparts of the anime sort keys above, with the same starting value and the same
    // role for the manga lists.
    private val completedMangaSort = MutableStateFlow("list_updated_at")
    val completedMangaSortSource = completedMangaSort
    private val allMangaSort = MutableStateFlow("list_updated_at")
    val allMangaSortSource = allMangaSort
    private val planToReadMangaSort = MutableStateFlow("list_updated_at")
    val planToReadMangaSortSource = planToReadMangaSort
    private val droppedMangaSort = MutableStateFlow("list_updated_at")
    val droppedMangaSortSource = droppedMangaSort
    private val readingMangaSort = MutableStateFlow("list_updated_at")
    val readingMangaSortSource = readingMangaSort
    private val onHoldMangaSort = MutableStateFlow("list_updated_at")
    val onHoldMangaSortSource = onHoldMangaSort

    // flatMapLatest cancels the paging flow of the previous sort when a new key arrives, so pages
    // from an old sort stop arriving. cachedIn in viewModelScope lets a new collector reuse loaded
    // pages until the ViewModel is cleared. The other eleven lists repeat this with their own
    // status string.
    val completedAnimeItems = cachedIn(completedAnimeSortSource.flatMapLatest {
        repository.pagedAnimeList("completed", it)
    }, viewModelScope)

    val watchingAnimeItems = cachedIn(watchingAnimeSortSource.flatMapLatest {
        repository.pagedAnimeList("watching", it)
    }, viewModelScope)

    val planToWatchAnimeItems = cachedIn(planToWatchAnimeSortSource.flatMapLatest {
        repository.pagedAnimeList("plan_to_watch", it)
    }, viewModelScope)

    val droppedAnimeItems = cachedIn(droppedAnimeSortSource.flatMapLatest {
        repository.pagedAnimeList("dropped", it)
    }, viewModelScope)

    val onHoldAnimeItems = cachedIn(onHoldAnimeSortSource.flatMapLatest {
        repository.pagedAnimeList("on_hold", it)
    }, viewModelScope)

    val allAnimeItems = cachedIn(allAnimeSortSource.flatMapLatest {
        repository.pagedAnimeList("all", it)
    }, viewModelScope)

    val animeStatus = MutableLiveData<AnimeStatusResponse>()

    // Same pattern as the anime lists, through pagedMangaList.
    val completedMangaItems = cachedIn(completedMangaSortSource.flatMapLatest {
        repository.pagedMangaList("completed", it)
    }, viewModelScope)

    val readingMangaItems = cachedIn(readingMangaSortSource.flatMapLatest {
        repository.pagedMangaList("reading", it)
    }, viewModelScope)

    val planToReadMangaItems = cachedIn(planToReadMangaSortSource.flatMapLatest {
        repository.pagedMangaList("plan_to_read", it)
    }, viewModelScope)

    val droppedMangaItems = cachedIn(droppedMangaSortSource.flatMapLatest {
        repository.pagedMangaList("dropped", it)
    }, viewModelScope)

    val onHoldMangaItems = cachedIn(onHoldMangaSortSource.flatMapLatest {
        repository.pagedMangaList("on_hold", it)
    }, viewModelScope)

    val allMangaItems = cachedIn(allMangaSortSource.flatMapLatest {
        repository.pagedMangaList("all", it)
    }, viewModelScope)

    val mangaStatus = MutableLiveData<MyMangaStatus>()

    val isLoading = MutableLiveData<Boolean>()

    // Starts as (0, "No operation") so observers receive a value before any action runs;
    // addOneEpisode replaces it just before launching its update.
    val statusMessage = MutableLiveData<Pair<Int, String>>(Pair(0, "No operation"))
    // Same LiveData object as statusMessage.
    val statusMessageSource = statusMessage

    // Twelve collectors, one per list, each running for the ViewModel's lifetime and copying every
    // sort the repository emits into the matching state flow. A StateFlow ignores a value equal to
    // its current one, so re-emitting the same sort does not reload a list.
    init {
        viewModelScope.launch {
            repository.getSortByForAnimeListType("completed").collect {
                completedAnimeSort.value = it
            }
        }
        viewModelScope.launch {
            repository.getSortByForAnimeListType("on_hold").collect {
                onHoldAnimeSort.value = it
            }
        }
        viewModelScope.launch {
            repository.getSortByForAnimeListType("all").collect {
                allAnimeSort.value = it
            }
        }
        viewModelScope.launch {
            repository.getSortByForAnimeListType("plan_to_watch").collect {
                planToWatchAnimeSort.value = it
            }
        }
        viewModelScope.launch {
            repository.getSortByForAnimeListType("dropped").collect {
                droppedAnimeSort.value = it
            }
        }
        viewModelScope.launch {
            repository.getSortByForAnimeListType("watching").collect {
                watchingAnimeSort.value = it
            }
        }
        viewModelScope.launch {
            repository.getSortByForMangaListType("completed").collect {
                completedMangaSort.value = it
            }
        }
        viewModelScope.launch {
            repository.getSortByForMangaListType("dropped").collect {
                droppedMangaSort.value = it
            }
        }
        viewModelScope.launch {
            repository.getSortByForMangaListType("all").collect {
                allMangaSort.value = it
            }
        }
        viewModelScope.launch {
            repository.getSortByForMangaListType("on_hold").collect {
                onHoldMangaSort.value = it
            }
        }
        viewModelScope.launch {
            repository.getSortByForMangaListType("reading").collect {
                readingMangaSort.value = it
            }
        }
        viewModelScope.launch {
            repository.getSortByForMangaListType("plan_to_read").collect {
                planToReadMangaSort.value = it
            }
        }
    }

    // Only saves through the repository and does not touch the state flows; a list re-sorts once
    // its getSortBy flow, collected in init, emits the new key.
    fun sortAnimeList(sortBy: String, sortValue: String?) {
        repository.saveAnimeSort(sortBy, sortValue)
    }

    // Manga counterpart of sortAnimeList, through saveMangaSort.
    fun sortMangaList(sortBy: String, sortValue: String?) {
        repository.saveMangaSort(sortBy, sortValue)
    }

    /** The sort menus of the twelve lists: each keeps the chosen sort for its own list. */
    fun watchingAnimeSort(sortBy: String) = ViewModelWatchingCallback(this)(sortBy)
    // Each call builds a fresh handler bound to this ViewModel and invokes it at once with sortBy;
    // nothing is kept between calls.
    fun planToWatchAnimeSort(sortBy: String) = PlanToWatchClickHandler(this)(sortBy)
    fun onHoldAnimeSort(sortBy: String) = OnHoldClickHandler(this)(sortBy)
    fun completedAnimeSort(sortBy: String) = CompletedStatusSetter(this)(sortBy)
    fun droppedAnimeSort(sortBy: String) = DroppedClickHandler(this)(sortBy)
    fun allAnimeSort(sortBy: String) = AllStatusSetter(this)(sortBy)
    fun readingMangaSort(sortBy: String) = ReadingStatusSetter(this)(sortBy)
    fun planToReadMangaSort(sortBy: String) = PlanToReadStatusSetter(this)(sortBy)
    fun onHoldMangaSort(sortBy: String) = OnHoldStatusSetter(this)(sortBy)
    fun completedMangaSort(sortBy: String) = CompletedStatusUpdater(this)(sortBy)
    fun droppedMangaSort(sortBy: String) = DroppedStatusSetter(this)(sortBy)
    fun allMangaSort(sortBy: String) = StatusFilterLambda(this)(sortBy)

    /**
     * +1 episode: one more watched episode, up to the anime's episode count (an unknown count
     * never caps it); reaching the count marks the anime completed. action runs once it is saved.
     */
    fun addOneEpisode(anime: AnimeListData, action: ActionCallback) {
        // A missing episode count becomes 0, meaning unknown. The increment then has no cap, and
        // for any non-negative watched count the completed check below cannot match after the
        // increment.
        val totalEpisodes = anime.node.numEpisodes ?: 0
        var newProgress = anime.listStatus.numEpisodesWatched
        var newStatus = anime.listStatus.listStatus
        // Example: 11 of 12 watched becomes 12 and the status becomes completed. 12 of 12 stays at
        // 12 but is still set to completed. 5 with an unknown count becomes 6 with the status
        // unchanged.
        if (totalEpisodes == 0 || newProgress < totalEpisodes) newProgress++
        if (newProgress == totalEpisodes) newStatus = "completed"
        // Set with setValue before the launch, so this must run on the main thread, and observers
        // see the message while the update runs.
        statusMessage.value = Pair(3, "Adding One Episode to Anime")
        // Passes the computed status and progress to AddOneEpisodeCoroutine in viewModelScope, so
        // clearing the ViewModel cancels the work; this method itself does not modify anime.
        viewModelScope.launch { AddOneEpisodeCoroutine(this@ListScreenViewModel, anime, newStatus, newProgress, action) }
    }

    /** +1 chapter, the same for a manga (AddOneChapterFunction). */
    fun addOneChapter(manga: MangaListData, action: MangaUpdatedCallback) = AddOneChapterFunction(this)(manga, action)
}
