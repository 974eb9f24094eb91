package seasonal

import android.util.Log
import api.ApiResult
import api.MalApiService
import com.evdarex.rockmal.model.mal.SeasonalAnimeResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import prefs.PrefManager

/**
 * One season's anime, a page at a time, for the seasonal screen's paging source
 * (app.seasonal.SeasonalAnimeSource). Written from its callers, in the shape of the app's other
 * fetchers: one result per request, Loading for a refused one, Failure(111) for an exception.
 */
class SeasonalRepository(private val malApiService: MalApiService, private val prefManager: PrefManager) {

    fun fetchSeasonPage(year: Int, season: String, sort: String, limit: Int, offset: Int): Flow<ApiResult<SeasonalAnimeResponse>> = flow {
        try {
            val response = malApiService.getSeasonalAnime(
                "https://api.myanimelist.net/v2/anime/season/$year/$season",
                sort,
                "broadcast,media_type,mean,start_season,status,num_episodes",
                limit,
                if (prefManager.isNsfwEnabled()) 1 else 0,
                offset
            )
            if (response.isSuccessful) {
                emit(ApiResult.Success(response.body() as SeasonalAnimeResponse))
            } else {
                emit(ApiResult.Loading)
                Log.e("SeasonalRepo", "fetchSeasonPage: network error ${response.code()}")
            }
        } catch (e: Exception) {
            emit(ApiResult.Failure(111, e))
        }
    }
}
