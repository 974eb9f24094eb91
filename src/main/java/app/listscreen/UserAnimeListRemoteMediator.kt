/*
 * Keeps a Room cache of the user's anime list for one status filter and sort, fed page by page
 * from MalApiService through the Paging library. initialize uses the stored timestamp to decide
 * whether an initial refresh runs. load turns each REFRESH or APPEND into a page index, fetches
 * that page, and writes nodes, list-status rows and remote page keys in one transaction. Later
 * loads read those keys back to find the next page, so even an empty first page stores a
 * placeholder key.
 */
package app.listscreen

import android.util.Log
import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.room.withTransaction
import api.MalApiService
import app.cache.entity.AnimeListStatusEntity
import app.cache.entity.AnimeListStatusRemotePageKeys
import app.cache.entity.MalAnimeNodeEntity
import app.model.AnimeListData
import prefs.PrefManager
import com.evdarex.rockmal.model.db.RockMalDatabase
import java.io.IOException
import java.io.InvalidObjectException
import java.util.concurrent.TimeUnit

/**
 * statusFilter is sent as the API status except for "all", which sends none; the same string tags
 * cached rows and keys.
 */
@OptIn(ExperimentalPagingApi::class)
class UserAnimeListRemoteMediator(
    private val statusFilter: String,
    private val sort: String,
    private val database: RockMalDatabase,
    private val malApiService: MalApiService,
    prefManager: PrefManager
) : RemoteMediator<Int, AnimeListData>() {

    /**
     * Fixed at construction as 1 when the preference is on, else 0, so a later preference change
     * needs a new mediator.
     */
    private val nsfwLevel: Int = if (prefManager.isNsfwEnabled()) {
        1
    } else 0
    private val requestFields = "list_status,num_episodes,media_type,status,mean"

    private val listDao = database.statisticsDao()
    private val animeDao = database.userListDao()
    private val remoteKeyDao = database.relatedDao()

    override suspend fun initialize(): InitializeAction {


        // One hour, 3,600,000 ms.
        val cacheTimeout = TimeUnit.MILLISECONDS.convert(1, TimeUnit.HOURS)

        val currentTime = System.currentTimeMillis()

        val lastUpdated = listDao.observeKey(statusFilter) ?: 0L

        // A missing timestamp counts as 0 and always refreshes; an update 30 minutes ago gives
        // 1,800,000 < 3,600,000 and skips the refresh.
        val shouldRefresh = currentTime - lastUpdated >= cacheTimeout

        return if (shouldRefresh) {

            InitializeAction.LAUNCH_INITIAL_REFRESH
        } else {

            InitializeAction.SKIP_INITIAL_REFRESH
        }
    }

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, AnimeListData>
    ): MediatorResult {
        return try {
            val pageSize = state.config.pageSize

            // This is a page index, not an item count; it is multiplied by pageSize for the
            // request.
            val offset: Int? = when (loadType) {
                LoadType.REFRESH -> {
                    // Reloads the page holding the anchored item, found as its key's nextPage
                    // minus 1 (a nextPage of 3 gives page 2); with no anchor, item or key it
                    // starts at page 0.
                    val remoteKeys = state.anchorPosition?.let { position ->

                        state.closestItemToPosition(position)?.statusEntity?.id?.let { malId ->

                            database.withTransaction {
                                remoteKeyDao.getBookById(malId)
                            }
                        }
                    }
                    remoteKeys?.nextPage?.minus(1) ?: 0
                }

                // Nothing is ever loaded before the first page.
                LoadType.PREPEND -> return MediatorResult.Success(endOfPaginationReached = true)
                LoadType.APPEND -> {
                    // An empty list leaves remoteKeys null, which throws below and becomes
                    // MediatorResult.Error in the catch.
                    val remoteKeys = state.lastItemOrNull()?.let { lastItem ->
                        database.withTransaction {

                            remoteKeyDao.getBookById(lastItem.statusEntity!!.id)

                        }
                    }
                    if (remoteKeys == null) {
                        throw InvalidObjectException("Remote Key Not found")
                    }
                    // A null nextPage means the last page is already loaded.
                    remoteKeys.nextPage ?: return MediatorResult.Success(endOfPaginationReached = true)
                }
            }


            // Page 2 gives previousOffset 1; page 0 gives null.
            val previousOffset = if (offset == 0) null else offset?.minus(1)


            // With pageSize 20 and page 2, this asks for items from offset 40 with limit 20.
            val remoteResponse = malApiService.getUserAnimeList(

                status = if (statusFilter == "all") null else statusFilter,
                fields = requestFields,
                sort = sort,
                nsfw = nsfwLevel,

                offset = offset?.times(pageSize),
                limit = pageSize,
            )


            // Next page is set only when the response has a non-empty paging.next. A failed
            // response or missing body returns early as a load error without writing anything.
            val nextOffset =
                if (remoteResponse.isSuccessful() && remoteResponse.body() != null) if (remoteResponse.body()!!.paging?.next.isNullOrEmpty()) null else offset?.plus(
                    1
                )
                else return MediatorResult.Error(IOException("Request failed with code ${remoteResponse.code()}"))

            if (remoteResponse.body()!!.data.isNotEmpty()) {
                database.withTransaction {

                    // Clearing this filter's keys and rows in the same transaction as the inserts
                    // commits the swap as one step.
                    if (loadType == LoadType.REFRESH) {
                        remoteKeyDao.removeByTitle(statusFilter)
                        listDao.deleteKey(statusFilter)
                    }

                    val animes = remoteResponse.body()?.data?.map { item ->

                        item.animeNode.toNodeEntity()
                    }
                    animeDao.storeSeries(animes!!)

                    val entities = remoteResponse.body()?.data?.map { item ->

                        val listStatus = item.listStatus

                        // Under the "all" filter each row is tagged "all" instead of its real
                        // status, so it stays in that filter's cache.
                        AnimeListStatusEntity(
                            malId = item.animeNode.malId,
                            statusName = if (statusFilter == "all") "all" else listStatus.status,
                            score = listStatus.score,
                            progress = listStatus.numEpisodesWatched,
                            isRewatching = listStatus.isRewatching,
                            updatedAt = listStatus.updatedAt,
                            startDate = listStatus.startDate,
                            endDate = listStatus.finishDate,
                        )
                    }
                    listDao.insertAll(entities!!)


                    // Each row loadByName returns gets a key with this page's previous and next
                    // page, which APPEND later reads from the last item.
                    listDao.loadByName(pageSize, statusFilter)?.let { listEntity ->
                        val keys = listEntity.map { libraryEntity ->

                            AnimeListStatusRemotePageKeys(
                                id = libraryEntity.id,
                                sortType = statusFilter,
                                prevPage = previousOffset,
                                nextPage = nextOffset

                            )
                        }
                        remoteKeyDao.saveBooks(keys)
                    }

                    entities
                }
            } else {
                // Only an empty first refresh writes anything; an empty later page writes nothing.
                if (loadType == LoadType.REFRESH && offset!! == 0) {
                    // Empty first page: store a placeholder entry so the list still gets a remote key
                    database.withTransaction {

                        // malId -1 marks the placeholder node and row.
                        animeDao.saveSeriesItem(
                            entity = MalAnimeNodeEntity(
                                malId = -1,
                                title = "Empty Anime Node",

                                )
                        )


                        listDao.saveEntry(
                            AnimeListStatusEntity(
                                malId = -1,
                                statusName = statusFilter,
                                score = 0,
                                progress = 0,
                                isRewatching = false,
                                updatedAt = "",
                                startDate = null,
                                endDate = null,

                                )
                        )
                        // The stored row is read back so the key can use its id.
                        val listEntity = listDao.queryOne(statusFilter)
                        remoteKeyDao.insertBook(
                            AnimeListStatusRemotePageKeys(
                                id = listEntity.id,
                                sortType = statusFilter,
                                prevPage = null,
                                nextPage = null
                            )
                        )

                    }


                }
            }



            // Pagination ends when the response has no next link, whether or not rows were
            // written.
            MediatorResult.Success(
                endOfPaginationReached = remoteResponse.body()?.paging?.next.isNullOrEmpty()
            )
        } catch (e: Exception) {
            // Any thrown exception, including the missing-key case, is logged and returned as a
            // load error.
            Log.e("Mediator Exception", "load: ", e)
            MediatorResult.Error(e)
        }
    }

}
