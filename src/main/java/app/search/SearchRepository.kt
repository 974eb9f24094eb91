/*
 * Wraps the MAL search endpoints in cold flows that each emit one ApiResult per collection:
 * Success with the parsed body, Loading for a non-successful HTTP response, or Failure with code
 * 111 when the call or the cast throws. The NSFW flag is read from preferences once and sent with
 * every request.
 */
package app.search

import android.util.Log
import app.database.ArrayListSink
import app.database.SearchSource
import app.database.SeriesSink
import app.database.TagSource
import com.evdarex.rockmal.model.mal.AnimeListResponse
import com.evdarex.rockmal.model.mal.MangaListResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import api.ApiResult
import api.JikanApiService
import api.MalApiService
import prefs.PrefManager

class SearchRepository(
    val malApiService: MalApiService,
    val jikanService: JikanApiService,
    val mangaCache: TagSource,
    val animeCache: ArrayListSink,
    val listCache: SeriesSink,
    val seasonCache: SearchSource,
    prefManager: PrefManager
) {
    /**
     * Read at construction, so a later preference change only applies to a new repository; sent as
     * 1 or 0.
     */
    val nsfwEnabled = if (prefManager.isNsfwEnabled()) 1 else 0

    fun searchAnime(searchQuery: String, limit: Int, offset: Int?): Flow<ApiResult<AnimeListResponse>> = flow {
        try {
            // Runs when the flow is collected, so each collection makes a fresh request.
            val response = malApiService.searchAnime(searchQuery, limit, offset, nsfwEnabled)
            if (response.isSuccessful) {
                // A null body fails this cast and ends up in the catch as Failure.
                emit(ApiResult.Success(response.body() as AnimeListResponse))
            } else {
                // Any non-2xx response maps to Loading, without the status code.
                emit(ApiResult.Loading)
            }
        } catch (e: Exception) {
            emit(ApiResult.Failure(111, e))
        }
    }

    fun searchManga(searchQuery: String, limit: Int, offset: Int?): Flow<ApiResult<MangaListResponse>> = flow {
        try {
            // The last argument names the extra manga fields to include in each result.
            val response = malApiService.searchManga(
                searchQuery,
                limit,
                offset,
                nsfwEnabled,
                "list_status,num_chapters,media_type,status,mean,num_volumes"
            )
            if (response.isSuccessful) {
                emit(ApiResult.Success(response.body() as MangaListResponse))
            } else {
                emit(ApiResult.Loading)
                // Logged after the emit, so it runs only once the collector has handled Loading.
                Log.e("SearchRepo", "getMangaSearchResult: network error ${response.message()}")
            }
        } catch (e: Exception) {
            emit(ApiResult.Failure(111, e))
        }
    }
}
