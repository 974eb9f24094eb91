/*
 * Fetches one manga's details from the MyAnimeList v2 API and emits the outcome into the receiving
 * collector. A successful body becomes Success, a non-successful HTTP response becomes Loading,
 * and any exception becomes Failure with code 111.
 */
package app.manga.ui

import android.util.Log
import api.ApiResult
import com.evdarex.rockmal.model.mal.MangaDetails
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<ApiResult<MangaDetails>>.fetchMangaDetails(
    repository: MangaApiHolder,
    mangaId: Int
) {
    try {
        // The second argument names the fields to return; the braces request sub-fields such as
        // my_list_status dates and author names.
        val response = repository.malApiService.fetchDetails(
            "https://api.myanimelist.net/v2/manga/" + mangaId,
            "id,title,main_picture,alternative_titles,start_date,end_date,synopsis,mean,rank,popularity,num_list_users,num_scoring_users,media_type,status,genres,my_list_status{start_date,finish_date},num_chapters,num_volumes,source,authors{first_name,last_name},serialization,related_anime{media_type},related_manga{media_type},nsfw"
        )
        if (response.isSuccessful()) {
            (response.body() as MangaDetails).let {
                emit(ApiResult.Success(it))
            }
        } else {
            emit(ApiResult.Loading)
            Log.e(
                "MangaScreenRepo",
                "getMangaDetails: network error ${response.code()}"
            )
        }
    } catch (e: Exception) {
        emit(ApiResult.Failure(111, e))
    }
}
