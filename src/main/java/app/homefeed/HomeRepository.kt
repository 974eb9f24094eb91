/*
 * Holds the API service and Room database for the home feed, exposing their DAOs and a flag for
 * explicit content. The fetch methods wrap fetch routines in cold flows, so each collection runs a
 * new fetch.
 */
package app.homefeed

import api.MalApiService
import kotlinx.coroutines.flow.flow
import prefs.PrefManager
import com.evdarex.rockmal.model.db.RockMalDatabase

class HomeRepository(
	val malApiService: MalApiService,
    prefManager: PrefManager,
	val rockMalDatabase: RockMalDatabase
) {
	val animeDao = rockMalDatabase.seriesSource()
	val userDao = rockMalDatabase.pageSource()
	val listDao = rockMalDatabase.seriesSink()
	val statusDao = rockMalDatabase.progressStore()
	val recommendationDao = rockMalDatabase.librarySource()
	/**
	 * This is read only once, at construction: 1 when enabled, otherwise 0.
	 */
	val nsfwFlag = if (prefManager.isNsfwEnabled()) 1 else 0

	val database get() = rockMalDatabase
	val malApi get() = malApiService

	/**
	 * RecommendationsFetch matches the flow block type itself, so it is passed directly rather
	 * than wrapped in a lambda.
	 */
	fun recommendationsFetch(limit: Int) = flow(RecommendationsFetch(this, limit))
	fun newsItemsFetch() = flow { NewsItemsFetch(this@HomeRepository)(this) }
	fun promoItemsFetch() = flow { PromoItemsFetch(this@HomeRepository)(this) }
}
