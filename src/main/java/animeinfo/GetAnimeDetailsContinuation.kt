/*
 * Builds a cold flow that requests one anime's details from the MAL v2 API and emits a single
 * ApiResult. A successful response emits Success with the body. An unsuccessful HTTP code emits
 * Loading and logs that code. Any exception thrown while requesting or casting emits Failure with
 * code 111.
 */
package animeinfo

import android.util.Log
import com.evdarex.rockmal.model.mal.AnimeDetails
import api.ApiResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun AnimeScreenRepository.getAnimeDetails(animeId: Int): Flow<ApiResult<AnimeDetails>> {
    return flow {
        try {
            // The fields list asks for exactly these attributes; braces select sub-fields, so
            // my_list_status returns only its start and finish dates and related entries carry
            // only their media_type.
            val response = malApiService.getAnimeDetails(
                "https://api.myanimelist.net/v2/anime/$animeId",
                params = "id,title,main_picture,alternative_titles," +
                        "start_date,end_date," +
                        "synopsis," +
                        "mean,rank,popularity," +
                        "num_list_users,num_scoring_users," +
                        "media_type,status,genres,nsfw," +
                        "my_list_status{start_date,finish_date}," +
                        "num_episodes,start_season,broadcast,source," +
                        "average_episode_duration,studios," +
                        "opening_themes,ending_themes," +
                        "related_anime{media_type}," +
                        "related_manga{media_type}"
            )

            if (response.isSuccessful) {
                Log.e("AnimeScreenRepo", "getAnimeDetails: success ${response.raw().code}")
                Log.e("AnimeScreenRepo", "getAnimeDetails: success body ${response.body()}")
                // A null body fails this cast with a NullPointerException, which the catch below
                // turns into Failure.
                emit(ApiResult.Success(response.body() as AnimeDetails))
            } else {
                emit(ApiResult.Loading)
                Log.e("AnimeScreenRepo", "getAnimeDetails: network error ${response.raw().code}")
            }

        } catch (e: Exception) {
            emit(ApiResult.Failure(111, e))
        }
    }
}
