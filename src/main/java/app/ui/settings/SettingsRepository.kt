/*
 * Wipes the app's locally cached tables in one Room transaction. clearDataOnLogOut launches the
 * work on the IO dispatcher and returns at once. Inside the transaction the calls run one after
 * another, so a thrown exception rolls back all of them. The private extensions at the bottom give
 * the database's accessors and their methods the names the wipe uses; they only delegate, so each
 * call does whatever its target method does.
 */
package app.ui.settings

import androidx.room.withTransaction
import app.database.CountSource as CacheDao
import app.database.LibraryDao as MessageDao
import app.database.FileSource as PreferencesDao
import app.database.BookStore
import app.database.ChapterStore
import app.database.CountSource
import app.database.FileSource
import app.database.LibraryDao
import app.database.LibrarySource
import app.database.LinkSource
import app.database.MediaStore
import app.database.TagSource
import com.evdarex.rockmal.model.db.RockMalDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SettingsRepository(
    private val preferenceDao: PreferencesDao,
    private val messageDao: MessageDao,
    private val cacheDao: CacheDao,
    private val rockMalDatabase: RockMalDatabase
) {

    fun clearDataOnLogOut() {
        // A fresh scope is made per call and the launched Job is dropped, so callers can neither
        // wait for nor cancel the wipe, and it keeps running after they return.
        CoroutineScope(Dispatchers.IO).launch {
            // withTransaction suspends until the block commits; any exception escaping the block
            // rolls back every delete made before it.
            rockMalDatabase.withTransaction {
                // cacheDao, messageDao and preferenceDao are the constructor's CountSource,
                // LibraryDao and FileSource under their import aliases.
                cacheDao.deleteAll();
                messageDao.deleteAll();
                preferenceDao.deleteAll();
                rockMalDatabase.searchDao().deleteAll();
                rockMalDatabase.alternativeTitlesDao().deleteAll();
                rockMalDatabase.alternativeTitlesDao().deleteAllEntries();
                rockMalDatabase.alternativeTitlesDao().deleteAllRows();
                rockMalDatabase.statisticsDao().deleteAll();
                rockMalDatabase.statisticsDao().deleteAllEntries();
                rockMalDatabase.animeDao().clear();
                rockMalDatabase.relatedDao().clear();
                // The other cached tables: the rows that point at the nodes and details before those
                rockMalDatabase.pageSource().deletePages()
                rockMalDatabase.seriesSource().deleteSeries()
                rockMalDatabase.librarySource().deleteAll()
                rockMalDatabase.tagSource().deleteAll()
                rockMalDatabase.searchSource().deleteAll()
                rockMalDatabase.progressStore().deleteAll()
                rockMalDatabase.seriesSink().deleteAll()
                rockMalDatabase.progressSink().deleteAll()
                rockMalDatabase.arrayListSink().deleteAll()
                rockMalDatabase.nodeSource().deleteAll()
            }
        }
    }
}

/*
 * The DAOs and their whole-table deletes under the names clearDataOnLogOut calls them by: the
 * generated implementations run these DELETEs under count* and clear* names (see their SQL).
 */
private fun RockMalDatabase.searchDao() = linkSource()
/**
 * Three of the extensions below hang off MediaStore, so this one accessor serves three calls in
 * the wipe.
 */
private fun RockMalDatabase.alternativeTitlesDao() = mediaStore()
/**
 * messageDao is also a LibraryDao, so its deleteAll resolves to the same countAll extension that
 * this accessor's deleteAll reaches.
 */
private fun RockMalDatabase.statisticsDao() = libraryDao()
/**
 * The clear extensions on BookStore and ChapterStore are not suspending, unlike the other
 * delegates, yet they run in the same transaction block.
 */
private fun RockMalDatabase.animeDao() = bookStore()
private fun RockMalDatabase.relatedDao() = chapterStore()

/** Mal_User_Details. */
private suspend fun CountSource.deleteAll() = countItems()
/** Jikan_User_Details. */
private suspend fun FileSource.deleteAll() = countFiles()
/** Mal_User_Anime_Stats. */
private suspend fun LinkSource.deleteAll() = countLinks()
/** Jikan_User_Anime_Stats. */
private suspend fun MediaStore.deleteAll() = countAlbums()
/** Jikan_User_Manga_Stats. */
private suspend fun MediaStore.deleteAllEntries() = countMedia()
/** Jikan_User_Favourites_Table. */
private suspend fun MediaStore.deleteAllRows() = countPlaylists()
/** Anime_List_Status_Table. */
private suspend fun LibraryDao.deleteAll() = countAll()
/** Manga_List_Status_Table. */
private suspend fun LibraryDao.deleteAllEntries() = countNodes()
/** AnimeListStatusRemotePageKeys. */
private fun BookStore.clear() = clearBooks()
/** MangaListStatusRemotePageKeys. */
private fun ChapterStore.clear() = clearAll()
/** Anime_Recommendation_Table. */
private suspend fun LibrarySource.deleteAll() = countLibraries()
/** Anime_Schedule. */
private suspend fun TagSource.deleteAll() = countTags()
