package app.listscreen

import app.cache.entity.AnimeListStatusEntity
import app.cache.entity.AnimeListStatusRemotePageKeys
import app.cache.entity.ChapterItem
import app.cache.entity.ListSortEntity
import app.cache.entity.MalAnimeNodeEntity
import app.cache.entity.MalUserAnimeListEntity
import app.database.BookStore
import app.database.ChapterStore
import app.database.LibraryDao
import app.database.NodeSource
import app.database.ProgressSink
import app.database.SeriesSink
import com.evdarex.rockmal.model.db.RockMalDatabase
import com.evdarex.rockmal.model.mal.AnimeNode
import com.evdarex.rockmal.model.mal.AnimeStatusResponse
import com.evdarex.rockmal.model.mal.MyMangaStatus
import com.evdarex.rockmal.model.mal.NodeManga
import com.evdarex.rockmal.model.mal.UserAnimeList
import com.evdarex.rockmal.model.mal.UserMangaList

/*
 * The names the list screen's repository and remote mediators call the database, its DAOs, the
 * entities and the list models by, mapped onto the names they stand under (see the DAO map in
 * RockMalDatabase's callers). Every entry only forwards.
 */

// The database accessors.
internal fun RockMalDatabase.entityDao() = nodeSource()
internal fun RockMalDatabase.statisticsDao() = libraryDao()
internal fun RockMalDatabase.userListDao() = seriesSink()
internal fun RockMalDatabase.relatedDao() = bookStore()
internal fun RockMalDatabase.chapterEntityDao() = MangaListStatusDao(libraryDao(), chapterStore())
internal fun RockMalDatabase.mangaNodeDao() = progressSink()
internal fun RockMalDatabase.remoteKeysDao() = chapterStore()

// The sort of one list (list_sort_table).
internal fun NodeSource.getSortBy(listType: String?, resourceType: String) = openSession(listType!!, resourceType)
internal val ListScreenRepository.listSortDao get() = dao
internal fun ListSortEntity(key: String, value: String, type: String) =
    ListSortEntity(sortBy = key, listType = value, resourceType = type)

// The paging sources of the two lists.
internal fun LibraryDao.animeListPagingSource(listStatus: String) = openStream(listStatus)
internal fun LibraryDao.mangaListPagingSource(listStatus: String) = openFlow(listStatus)

// The anime mediator's writes: the bulk inserts take ArrayLists, the placeholder is read back.
internal suspend fun LibraryDao.insertAll(statuses: List<AnimeListStatusEntity>) = insertAll(ArrayList(statuses))
internal suspend fun LibraryDao.queryOne(listStatus: String) = findFirst(listStatus)!!
internal suspend fun SeriesSink.storeSeries(nodes: List<MalAnimeNodeEntity>) = storeSeries(ArrayList(nodes))
internal suspend fun SeriesSink.saveSeriesItem(entity: MalAnimeNodeEntity) = saveSeriesItem(series = entity)
internal fun BookStore.saveBooks(keys: List<AnimeListStatusRemotePageKeys>) = saveBooks(ArrayList(keys))

// The manga mediator's writes.
internal suspend fun ProgressSink.storeProgress(nodes: List<*>) = storeProgress(ArrayList(nodes))
internal suspend fun ProgressSink.insertNode(node: app.cache.entity.MalMangaNodeEntity) = saveProgressItem(node)
internal fun ChapterStore.saveAll(keys: List<ChapterItem>) = saveAll(ArrayList(keys))
internal fun ChapterStore.clearRemoteKeys(listStatus: String) = removeByName(listStatus)
internal val ChapterItem.nextKey get() = nextPage

/**
 * The manga list's statuses (LibraryDao's Manga_List_Status_Table half) with the remote key lookup
 * by entry id, under the names the manga mediator calls them by.
 */
internal class MangaListStatusDao(private val library: LibraryDao, private val keys: ChapterStore) {
    suspend fun observeNodes(listStatus: String) = library.observeNodes(listStatus)
    fun queryOne(id: String) = keys.getById(id.toInt())
    suspend fun deleteAll(listStatus: String) = library.removeKey(listStatus)
    suspend fun insertAll(entries: List<MalUserAnimeListEntity>) = library.deleteAll(ArrayList(entries))
    suspend fun countNodes(limit: Int, listStatus: String) = library.loadNodes(limit, listStatus)
    suspend fun saveNode(entry: MalUserAnimeListEntity) = library.saveNode(entry)
    suspend fun findFirst(listStatus: String) = library.findByName(listStatus)!!
}

// The rows the mediators build, under the parameter names they build them with.
internal fun AnimeListStatusEntity(
    malId: Int, statusName: String, score: Int, progress: Int, isRewatching: Boolean, updatedAt: String,
    startDate: String?, endDate: String?
) = AnimeListStatusEntity(malId, statusName, score, progress, isRewatching, updatedAt, startDate, endDate)

internal fun AnimeListStatusRemotePageKeys(id: Int, sortType: String, prevPage: Int?, nextPage: Int?) =
    AnimeListStatusRemotePageKeys(statusId = id, status = sortType, prevPage = prevPage, nextPage = nextPage)

internal fun MalAnimeNodeEntity(malId: Int, title: String) =
    MalAnimeNodeEntity(malId, title, null, null, null, null, null, null, null)

/** A new manga list entry; Room assigns its id. */
internal fun MalUserAnimeListEntity(
    mangaMalId: Int, listStatus: String, score: Int, numVolumesRead: Int, numChaptersRead: Int,
    isRereading: Boolean, updatedAt: String, startDate: String?, finishDate: String?
) = MalUserAnimeListEntity(
    mangaMalId = mangaMalId, listStatus = listStatus, score = score, numChaptersRead = numChaptersRead,
    numVolumesRead = numVolumesRead, isRereading = isRereading, updatedAt = updatedAt, startDate = startDate,
    finishDate = finishDate
)

// The list models' fields under the names the mediators and the +1 actions read.
internal val AnimeNode.malId get() = id
internal fun AnimeNode.toNodeEntity() = toEntity()
internal val UserAnimeList.listStatus get() = list_status
internal val AnimeStatusResponse.numEpisodesWatched get() = num_episodes_watched
internal val AnimeStatusResponse.isRewatching get() = is_rewatching
internal val AnimeStatusResponse.updatedAt get() = updated_at
internal val UserMangaList.listStatus get() = list_status
internal val MyMangaStatus.numChaptersRead get() = num_chapters_read
internal val MyMangaStatus.numVolumesRead get() = num_volumes_read
internal val MyMangaStatus.isRereading get() = is_rereading
internal val MyMangaStatus.updatedAt get() = updated_at
internal val NodeManga.mainPicture get() = main_picture
internal val NodeManga.mediaType get() = media_type
internal val NodeManga.numChapters get() = num_chapters
internal val NodeManga.numVolumes get() = num_volumes
internal val MalAnimeNodeEntity.id get() = malId
internal val MalUserAnimeListEntity.status get() = listStatus
