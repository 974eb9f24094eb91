package app.manga.ui

import api.ApiResult
import com.evdarex.rockmal.model.mal.MangaDetails
import com.evdarex.rockmal.model.mal.MyMangaStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException
import retrofit2.Response

/**
 * The details request as a cold flow: each collection sends it once and emits its one result.
 */
fun MangaApiHolder.fetchMangaDetails(mangaId: Int): Flow<ApiResult<MangaDetails>> =
    flow { fetchMangaDetails(this@fetchMangaDetails, mangaId) }

/**
 * The list status update as a cold flow; totalChapters is the number of volumes read, as the editor
 * sends it.
 */
fun MangaApiHolder.updateMangaFromList(
    mangaId: Int,
    status: String,
    readChapters: Int,
    totalChapters: Int,
    score: Int,
    startDate: String,
    finishDate: String
): Flow<ApiResult<MyMangaStatus>> = flow {
    updateMangaStatus(this@updateMangaFromList, mangaId, status, score, readChapters, totalChapters, startDate, finishDate)
}

/** A response's body, under the name the add and delete requests read it by. */
internal val <T> Response<T>.body: T? get() = body()

/** A refused response as the error the add and delete requests log. */
internal val Response<*>.error: HttpException get() = HttpException(this)
