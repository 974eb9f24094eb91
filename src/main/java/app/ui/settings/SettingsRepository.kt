package app.ui.settings

import androidx.room.withTransaction
import app.database.CacheDao
import app.database.MessageDao
import app.database.PreferencesDao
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

    /**
     * Launches on a new IO coroutine and returns before any delete finishes; callers cannot wait
     * for completion.
     */
    fun clearDataOnLogOut() {
        CoroutineScope(Dispatchers.IO).launch {
            // All deletes share one transaction, so an exception in any rolls every one back.
            rockMalDatabase.withTransaction {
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
            }
        }
    }
}
