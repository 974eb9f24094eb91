package animeinfo

import api.ApiResult
import com.evdarex.rockmal.model.mal.AnimeStatusResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The add request as a cold flow: each collection sends it once, through
 * AnimeScreenRepository.addAnimeToWatchList, and emits its one result.
 */
fun addAnimeToWatchListCoroutine(
    repository: AnimeScreenRepository,
    animeId: Int
): Flow<ApiResult<AnimeStatusResponse>> = flow { repository.addAnimeToWatchList(animeId, this) }

/**
 * The delete request as a cold flow, through AnimeScreenRepository.deleteAnimeFromList.
 */
fun deleteAnimeFromListCoroutine(
    repository: AnimeScreenRepository,
    animeId: Int
): Flow<ApiResult<Nothing?>> = flow { repository.deleteAnimeFromList(animeId, this) }
