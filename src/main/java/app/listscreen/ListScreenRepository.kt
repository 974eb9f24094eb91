/*
 * Builds paged anime and manga list streams that read from the local database while a remote
 * mediator refreshes it from the API service. It also stores and reads a sort order per list
 * status. The two pagers share one config and differ only in their mediator and DAO query. Sort
 * saves run in fire-and-forget IO coroutines, and the sort lookups emit a default whenever no
 * saved entry exists.
 */
package app.listscreen

import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.evdarex.rockmal.model.db.RockMalDatabase
import app.database.NodeSource
import app.model.AnimeListData
import app.model.MangaListData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import api.MalApiService
import prefs.PrefManager

@OptIn(ExperimentalPagingApi::class)
class ListScreenRepository(val malApiService: MalApiService, val prefManager: PrefManager, val rockMalDatabase: RockMalDatabase) {
    /**
     * Node DAO used for the saved sort lookups below.
     */
    val dao: NodeSource

    init {
        prefManager.getPreferences()
        this.dao = rockMalDatabase.entityDao()
    }

    fun pagedAnimeList(statusFilter: String, sortBy: String): Flow<PagingData<AnimeListData>> {
        // Pages hold 30 rows, and a new page is requested once the user is within 60 rows of the
        // loaded end. The mediator writes API results into the database, and the status-filtered
        // database query is what the UI actually pages through.
        return Pager(PagingConfig(30, 60), null, UserAnimeListRemoteMediator(statusFilter, sortBy, this.rockMalDatabase, this.malApiService, this.prefManager)) { rockMalDatabase.statisticsDao().animeListPagingSource(statusFilter) }.flow
    }

    fun pagedMangaList(statusFilter: String, sortBy: String): Flow<PagingData<MangaListData>> {
        return Pager(PagingConfig(30, 60), null, UserMangaListRemoteMediator(statusFilter, sortBy, this.rockMalDatabase, this.malApiService, this.prefManager)) { rockMalDatabase.statisticsDao().mangaListPagingSource(statusFilter) }.flow
    }

    /** Keeps the sort sortBy of the anime list sortValue (a status or "all"); the list reads it back. */
    fun saveAnimeSort(sortBy: String, sortValue: String?) {
        // The caller does not wait for this, so a read of the sort right after may still see the
        // old value. sortValue must be non-null.
        CoroutineScope(Dispatchers.IO).launch { SaveAnimeSortCoroutine(this@ListScreenRepository, sortBy, sortValue!!) }
    }

    fun saveMangaSort(sortBy: String, sortValue: String?) {
        CoroutineScope(Dispatchers.IO).launch { SaveMangaSortCoroutine(this@ListScreenRepository, sortBy, sortValue!!) }
    }

    fun getSortByForAnimeListType(status: String?): Flow<String> {
        return flow {
            dao.getSortBy(status, "Anime").collect {
                // Each saved-sort change re-emits; a status with no saved row falls back to
                // sorting by title.
                emit(if (it != null) it.sortBy else "anime_title")
            }
        }.flowOn(Dispatchers.IO)
    }

    fun getSortByForMangaListType(status: String?): Flow<String> {
        return flow {
            dao.getSortBy(status, "Manga").collect {
                // Manga fall back to most recently updated first when no sort is saved.
                emit(if (it != null) it.sortBy else "list_updated_at")
            }
        }.flowOn(Dispatchers.IO)
    }
}
