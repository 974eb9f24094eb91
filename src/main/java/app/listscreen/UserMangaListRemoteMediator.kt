/*
 * Pages a user's manga list from MalApiService into the Room cache for one statusFilter and sort,
 * feeding a Paging source of MangaListData. initialize compares the millisecond value cached for
 * the filter against a one-hour window to decide whether a refresh is needed. load turns the load
 * type into a page index through per-item remote keys and fetches offset page*limit. It then
 * stores manga nodes, list rows and keys in one transaction. A refresh first wipes the filter's
 * rows, and an empty first page stores a placeholder row so that a key still exists.
 */
package app.listscreen

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.room.withTransaction
import api.MalApiService
import app.cache.entity.ChapterItem
import app.cache.entity.MalMangaNodeEntity
import app.cache.entity.MalUserAnimeListEntity
import app.model.MangaListData
import prefs.PrefManager
import com.evdarex.rockmal.model.db.RockMalDatabase
import java.io.IOException
import java.io.InvalidObjectException
import java.util.concurrent.TimeUnit

@OptIn(ExperimentalPagingApi::class)
class UserMangaListRemoteMediator(
    private val statusFilter: String,
    private val sort: String,
    private val database: RockMalDatabase,
    private val apiService: MalApiService,
    prefManager: PrefManager
) : RemoteMediator<Int, MangaListData>() {

    /**
     * Sent to the API as 1 or 0 and read once at construction, so a later preference change needs
     * a new mediator.
     */
    private val showNsfw = if(prefManager.isNsfwEnabled()) 1 else 0
    private val chapterEntityDao = database.chapterEntityDao()

    private val mangaNodeDao = database.mangaNodeDao()
    private val remoteKeysDao = database.remoteKeysDao()

    override suspend fun initialize(): InitializeAction {
        // One hour in milliseconds, 3,600,000.
        val cacheTimeout = TimeUnit.MILLISECONDS.convert(1, TimeUnit.HOURS)

        // A null from observeNodes counts as 0, so the elapsed time is huge and the refresh
        // launches; a value 30 minutes old is under 3,600,000 ms, so the refresh is skipped.
        return if (System.currentTimeMillis() - (chapterEntityDao.observeNodes(statusFilter) ?: 0) >= cacheTimeout) {
            InitializeAction.LAUNCH_INITIAL_REFRESH
        } else {
            InitializeAction.SKIP_INITIAL_REFRESH
        }
    }

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, MangaListData>
    ): MediatorResult {
        // Page size serves both as the API limit and as the offset stride.
        val limit = state.config.pageSize

        try {
            val remoteKey = when (loadType) {
                LoadType.REFRESH -> {
                    // The key of the item nearest the scroll position lets a refresh reload around
                    // that item. With no anchor, no item or no stored key, remoteKey stays null.
                    val anchorPosition = state.anchorPosition
                    val closestItem = anchorPosition?.let { state.closestItemToPosition(it) }
                    closestItem?.userListEntity?.id?.let { id ->
                        database.withTransaction {
                            chapterEntityDao.queryOne(id.toString())
                        }
                    }
                }
                // The list always starts at page 0, so there is never anything before it.
                LoadType.PREPEND -> return MediatorResult.Success(endOfPaginationReached = true)
                LoadType.APPEND -> {
                    val lastItem = state.lastItemOrNull()
                    // Keys are stored per item id, so the last loaded item's key points at the
                    // page that follows it.
                    lastItem?.let {
                        database.withTransaction {
                            it.userListEntity?.let { entity ->
                                chapterEntityDao.queryOne(entity.id.toString())
                            }
                        }
                    }
                }
            }

            val page = when (loadType) {
                LoadType.REFRESH -> {
                    val nextKey = remoteKey?.nextKey
                    // nextKey is one past the page the item came from, so nextKey - 1 reloads that
                    // page; nextKey 3 refetches page 2 at offset 2*limit. With no key or no
                    // nextKey, the fetch restarts at page 0.
                    if (remoteKey == null) 0 else if (nextKey == null) 0 else nextKey - 1
                }
                LoadType.PREPEND -> return MediatorResult.Success(endOfPaginationReached = true)
                LoadType.APPEND -> {
                    if (remoteKey == null) {
                        // This throw happens inside the try, so it becomes MediatorResult.Error
                        // rather than escaping load.
                        throw InvalidObjectException("Remote Key Not found")
                    }
                    // A null nextKey means the final page is already stored.
                    remoteKey.nextKey ?: return MediatorResult.Success(endOfPaginationReached = true)
                }
            }

            // The filter "all" sends a null status. The offset is page times limit, so page 2 with
            // limit 20 starts at 40.
            val response = apiService.getUserMangaList(
                status = if (statusFilter == "all") null else statusFilter,
                fields = "list_status,num_chapters,media_type,status,mean,num_volumes",
                sort = sort,
                nsfw = showNsfw,
                offset = page * limit,
                limit = limit
            )

            if(response.isSuccessful && response.body() != null) {
                val nodes = response.body()!!

                val prevKey = if (page == 0) null else page - 1
                // A missing or empty paging.next marks the final page; the same test sets
                // endOfPaginationReached below.
                val nextKey = if (nodes.paging.next.isNullOrEmpty()) null else page + 1

                if(nodes.data.isNotEmpty()) {
                    database.withTransaction {
                        // The wipe runs in the same transaction as the inserts, so both commit
                        // together.
                        if (loadType == LoadType.REFRESH) {
                            remoteKeysDao.clearRemoteKeys(statusFilter)
                            chapterEntityDao.deleteAll(statusFilter)
                        }

                        // Each response item is written twice, its manga details here and its list
                        // status below.
                        mangaNodeDao.storeProgress(nodes.data.map {
                            MalMangaNodeEntity(
                                it.node.id,
                                it.node.title,
                                it.node.mainPicture,
                                it.node.mean,
                                it.node.mediaType,
                                it.node.numVolumes,
                                it.node.numChapters,
                                it.node.num_list_users,
                                it.node.status
                            )
                        })

                        chapterEntityDao.insertAll(
                            nodes.data.map {
                                // Under the "all" filter every row is tagged "all" instead of its
                                // own status, so it matches the statusFilter used by deleteAll,
                                // countNodes and findFirst.
                                MalUserAnimeListEntity(
                                    it.node.id,
                                    if (statusFilter == "all") "all" else it.listStatus.status,
                                    it.listStatus.score,
                                    it.listStatus.numVolumesRead,
                                    it.listStatus.numChaptersRead,
                                    it.listStatus.isRereading,
                                    it.listStatus.updatedAt,
                                    it.listStatus.startDate,
                                    it.listStatus.finishDate
                                )
                            }
                        )
                        // Each row countNodes returns gets a key carrying this page's prevKey and
                        // nextKey; a null result saves no keys.
                        chapterEntityDao.countNodes(limit, statusFilter)
                            ?.map {
                                ChapterItem(
                                    it.id,
                                    statusFilter,
                                    prevKey,
                                    nextKey
                                )
                            }
                            ?.let { remoteKeysDao.saveAll(it) }
                    }
                }
                else {
                    // Only an empty first page on refresh gets a placeholder. An empty later page
                    // writes nothing, and paging.next still decides the end.
                    if(loadType == LoadType.REFRESH && page == 0) {
                        // Insert a placeholder entry so an empty list still gets a remote key
                        database.withTransaction {
                            mangaNodeDao.insertNode(
                                MalMangaNodeEntity(
                                    -1,
                                    "Empty Manga Node",
                                    null, null, null, null, null, null, null
                                )
                            )
                            chapterEntityDao.saveNode(
                                MalUserAnimeListEntity(
                                    -1,
                                    statusFilter,
                                    0, 0, 0, false, "", null, null
                                )
                            )

                            // The key is built from the row findFirst returns for the filter. Both
                            // of its page keys are null, so a later append ends at once.
                            val node = chapterEntityDao.findFirst(statusFilter)

                            remoteKeysDao.insertOne(
                                ChapterItem(
                                    node.id,
                                    statusFilter,
                                    null, null
                                )
                            )
                        }
                    }
                }

                // Empty and non-empty pages both return Success; only paging.next decides whether
                // more pages follow.
                return MediatorResult.Success(
                    endOfPaginationReached = nodes.paging.next.isNullOrEmpty()
                )
            }

            // Reached only when the response is unsuccessful or has no body. This is reported to
            // Paging as a load error.
            return MediatorResult.Error(
                IOException("Request failed with code ${response.code()}")
            )
        }
        catch (e: Exception) {
            // Any exception thrown by the API call, the DAOs or the missing-key check is returned
            // as an Error instead of leaving load.
            return MediatorResult.Error(e)
        }
    }
}
