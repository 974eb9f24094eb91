package com.evdarex.rockmal.ui.listscreen

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import repository.ListScreenRepository
import com.evdarex.rockmal.model.mal.AnimeStatusResponse
import com.evdarex.rockmal.model.mal.MyMangaStatus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch

@SuppressLint("NullSafeMutableLiveData")
class ListScreenViewModel(
    private val repository: ListScreenRepository
) : ViewModel() {

    /**
     * Every sort starts at "list_updated_at" until the stored value arrives. A StateFlow drops a
     * value equal to its current one, so an emission that repeats the current sort never rebuilds
     * the list.
     */
    private val completedAnimeSort = MutableStateFlow("list_updated_at")
    private val completedAnimeSortSource = completedAnimeSort
    private val onHoldAnimeSort = MutableStateFlow("list_updated_at")
    private val onHoldAnimeSortSource = onHoldAnimeSort
    private val planToWatchAnimeSort = MutableStateFlow("list_updated_at")
    private val planToWatchAnimeSortSource = planToWatchAnimeSort
    private val droppedAnimeSort = MutableStateFlow("list_updated_at")
    private val droppedAnimeSortSource = droppedAnimeSort
    private val allAnimeSort = MutableStateFlow("list_updated_at")
    private val allAnimeSortSource = allAnimeSort
    private val watchingAnimeSort = MutableStateFlow("list_updated_at")
    private val watchingAnimeSortSource = watchingAnimeSort

    private val completedMangaSort = MutableStateFlow("list_updated_at")
    private val completedMangaSortSource = completedMangaSort
    private val allMangaSort = MutableStateFlow("list_updated_at")
    private val allMangaSortSource = allMangaSort
    private val planToReadMangaSort = MutableStateFlow("list_updated_at")
    private val planToReadMangaSortSource = planToReadMangaSort
    private val droppedMangaSort = MutableStateFlow("list_updated_at")
    private val droppedMangaSortSource = droppedMangaSort
    private val readingMangaSort = MutableStateFlow("list_updated_at")
    private val readingMangaSortSource = readingMangaSort
    private val onHoldMangaSort = MutableStateFlow("list_updated_at")
    private val onHoldMangaSortSource = onHoldMangaSort

    /**
     * flatMapLatest cancels the running paged flow whenever the sort key changes and starts a new
     * one for "completed" with the new key, so only the latest sort is ever loaded. Each list
     * below follows the same pattern with its own fixed list type.
     */
    val completedAnimeItems = a2.a_2.g(completedAnimeSortSource.flatMapLatest {
        repository.pagedAnimeList("completed", it)
    }, viewModelScope)

    val watchingAnimeItems = a2.a_2.g(watchingAnimeSortSource.flatMapLatest {
        repository.pagedAnimeList("watching", it)
    }, viewModelScope)

    val planToWatchAnimeItems = a2.a_2.g(planToWatchAnimeSortSource.flatMapLatest {
        repository.pagedAnimeList("plan_to_watch", it)
    }, viewModelScope)

    val droppedAnimeItems = a2.a_2.g(droppedAnimeSortSource.flatMapLatest {
        repository.pagedAnimeList("dropped", it)
    }, viewModelScope)

    val onHoldAnimeItems = a2.a_2.g(onHoldAnimeSortSource.flatMapLatest {
        repository.pagedAnimeList("on_hold", it)
    }, viewModelScope)

    val allAnimeItems = a2.a_2.g(allAnimeSortSource.flatMapLatest {
        repository.pagedAnimeList("all", it)
    }, viewModelScope)

    val animeStatus = MutableLiveData<AnimeStatusResponse>()

    val completedMangaItems = a2.a_2.g(completedMangaSortSource.flatMapLatest {
        repository.pagedMangaList("completed", it)
    }, viewModelScope)

    val readingMangaItems = a2.a_2.g(readingMangaSortSource.flatMapLatest {
        repository.pagedMangaList("reading", it)
    }, viewModelScope)

    val planToReadMangaItems = a2.a_2.g(planToReadMangaSortSource.flatMapLatest {
        repository.pagedMangaList("plan_to_read", it)
    }, viewModelScope)

    val droppedMangaItems = a2.a_2.g(droppedMangaSortSource.flatMapLatest {
        repository.pagedMangaList("dropped", it)
    }, viewModelScope)

    val onHoldMangaItems = a2.a_2.g(onHoldMangaSortSource.flatMapLatest {
        repository.pagedMangaList("on_hold", it)
    }, viewModelScope)

    val allMangaItems = a2.a_2.g(allMangaSortSource.flatMapLatest {
        repository.pagedMangaList("all", it)
    }, viewModelScope)

    val mangaStatus = MutableLiveData<MyMangaStatus>()

    /**
     * Has no initial value, so observers receive nothing until it is first set.
     */
    val isLoading = MutableLiveData<Boolean>()

    /**
     * Starts with a non-null pair coded 0 so observers get a value before any operation reports
     * one.
     */
    val statusMessage = MutableLiveData<Pair<Int, String>>(Pair(0, "No operation"))
    val statusMessageSource = statusMessage

    /**
     * Each collector runs for the whole viewModelScope and copies the stored sort for one list
     * type into the matching StateFlow. The type strings here must match the ones passed to
     * pagedAnimeList and pagedMangaList, or a list never receives its saved sort.
     */
    init {
        viewModelScope.launch {
            aa.y_2.A(repository.getSortByForAnimeListType("completed")).collect {
                completedAnimeSort.value = it
            }
        }
        viewModelScope.launch {
            aa.y_2.A(repository.getSortByForAnimeListType("on_hold")).collect {
                onHoldAnimeSort.value = it
            }
        }
        viewModelScope.launch {
            aa.y_2.A(repository.getSortByForAnimeListType("all")).collect {
                allAnimeSort.value = it
            }
        }
        viewModelScope.launch {
            aa.y_2.A(repository.getSortByForAnimeListType("plan_to_watch")).collect {
                planToWatchAnimeSort.value = it
            }
        }
        viewModelScope.launch {
            aa.y_2.A(repository.getSortByForAnimeListType("dropped")).collect {
                droppedAnimeSort.value = it
            }
        }
        viewModelScope.launch {
            aa.y_2.A(repository.getSortByForAnimeListType("watching")).collect {
                watchingAnimeSort.value = it
            }
        }
        viewModelScope.launch {
            aa.y_2.A(repository.getSortByForMangaListType("completed")).collect {
                completedMangaSort.value = it
            }
        }
        viewModelScope.launch {
            aa.y_2.A(repository.getSortByForMangaListType("dropped")).collect {
                droppedMangaSort.value = it
            }
        }
        viewModelScope.launch {
            aa.y_2.A(repository.getSortByForMangaListType("all")).collect {
                allMangaSort.value = it
            }
        }
        viewModelScope.launch {
            aa.y_2.A(repository.getSortByForMangaListType("on_hold")).collect {
                onHoldMangaSort.value = it
            }
        }
        viewModelScope.launch {
            aa.y_2.A(repository.getSortByForMangaListType("reading")).collect {
                readingMangaSort.value = it
            }
        }
        viewModelScope.launch {
            aa.y_2.A(repository.getSortByForMangaListType("plan_to_read")).collect {
                planToReadMangaSort.value = it
            }
        }
    }

    /**
     * This only passes the sort to the repository and never writes the sort flows itself. A list
     * re-sorts only when the init collector for its type receives a new value.
     */
    fun sortAnimeList(sortBy: String, sortValue: String?) {
        repository.saveAnimeSort(sortBy, sortValue)
    }

    fun sortMangaList(sortBy: String, sortValue: String?) {
        repository.saveMangaSort(sortBy, sortValue)
    }
}
