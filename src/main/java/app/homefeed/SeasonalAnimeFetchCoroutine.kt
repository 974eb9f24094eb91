/*
 * Loads the current season's anime for the home feed, cache first: stored entries for the current
 * year and season are emitted at once, then the season endpoint is queried. A successful response
 * is written to the database and the list is read again, so the emitted Success always comes from
 * storage. When the request is unsuccessful or throws, what is emitted depends on whether a cache
 * existed, letting the UI keep showing stored entries.
 */
package app.homefeed

import android.util.Log
import androidx.room.withTransaction
import api.ApiResult
import util.SeasonUtils
import com.evdarex.rockmal.model.mal.SeasonalAnimeResponse
import kotlinx.coroutines.flow.FlowCollector

class SeasonalAnimeFetchCoroutine(
    private val repository: HomeRepository, private val offset: Int
) {

     suspend operator fun invoke(
        flowCollector: FlowCollector<ApiResult<*>>,
    ) {

        // Read before the try block so both the unsuccessful-response branch and the exception
        // handler can fall back on it.
        val savedAnime = this.repository.statusDao
            .updateProgress(SeasonUtils.currentYear(), SeasonUtils.currentSeason())
        if (savedAnime.isNotEmpty()) {
            flowCollector.emit(ApiResult.ProfileStateCached(savedAnime))
        }
        try {
            //Fetch from network
            val seasonUrl =
                "https://api.myanimelist.net/v2/anime/season/${SeasonUtils.currentYear()}/${SeasonUtils.currentSeason()}"
            val result = this.repository.malApi.getSeasonalAnime(
                seasonUrl,
                "anime_score",
                "broadcast,media_type,mean,start_season,status,num_episodes",
                this.offset,
                this.repository.nsfwFlag,
                null
            )
            //Save anime to local database and return ApiResult.Success
            if (result.isSuccessful) {
                val seasonListResponse = result.body() as SeasonalAnimeResponse
                val animePairs = seasonListResponse.toSeasonalEntries()
                // The transaction commits the whole batch of node and progress rows together, so
                // the re-read below does not see a partly saved season.
                this.repository.database.withTransaction {
                    SeasonalAnimesSaverCoroutine(animePairs, this@SeasonalAnimeFetchCoroutine.repository).invoke()
                }
                val updatedList = this.repository.statusDao
                    .updateProgress(SeasonUtils.currentYear(), SeasonUtils.currentSeason())
                flowCollector.emit(ApiResult.Success(updatedList))
                return
            }
            //If the request fails, emit Loading when nothing is cached, otherwise the cached list
            if (savedAnime.isEmpty()) {
               flowCollector.emit(ApiResult.Loading)
            } else {
                flowCollector.emit(ApiResult.Finished(savedAnime))
            }
            Log.e("HomeRepo", "getSeasonal: network error ${result.code()}")
        } catch (e: Exception) {
            if (savedAnime.isEmpty()) {
                flowCollector.emit(ApiResult.Failure(111, e))
            }  else {
                flowCollector.emit(ApiResult.Fetching(111, e, savedAnime))
            }
        }
    }
}
