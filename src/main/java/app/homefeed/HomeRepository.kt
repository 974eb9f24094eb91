package app.homefeed

import api.MalApiService
import prefs.PrefManager
import com.evdarex.rockmal.model.db.RockMalDatabase

class HomeRepository(
	val malApiService: MalApiService,
    prefManager: PrefManager,
	val rockMalDatabase: RockMalDatabase
) {
	val animeDao = rockMalDatabase.genreDao()
	val userDao = rockMalDatabase.mangaDao()
	val listDao = rockMalDatabase.userListDao()
	val statusDao = rockMalDatabase.themeDao()
	val recommendationDao = rockMalDatabase.recommendationDao()
	/**
	 * Read once at construction, so later preference changes are not reflected here.
	 */
	val prefFlag = if (prefManager.isPrefEnabled()) 1 else 0
}
