package ranking

import api.ApiResult
import api.MalApiService
import com.evdarex.rockmal.model.mal.AnimeRankingResponse
import com.evdarex.rockmal.model.mal.MangaRankingResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import prefs.PrefManager

/**
 * The preference is read once at construction, so later changes need a new repository.
 */
class RankingRepository(val malApiService: MalApiService, prefManager: PrefManager) {
    // 1 when the preference is on, else 0
    val prefEnabled = if (prefManager.isNsfwEnabled()) 1 else 0

    // The names the fetchers beside it (FetchAnimeRanking) read these by.
    val api get() = malApiService
    val nsfw get() = prefEnabled

    /** One page of the anime ranking of a type, through FetchAnimeRanking. */
    fun getAnimeRanking(rankType: String, limit: Int, offset: Int): Flow<ApiResult<AnimeRankingResponse>> =
        flow { FetchAnimeRanking(this@RankingRepository, rankType, limit, offset)(this) }

    /** One page of the manga ranking of a type, through MangaRankingCoroutine. */
    fun getMangaRanking(rankType: String, limit: Int, offset: Int): Flow<ApiResult<MangaRankingResponse>> =
        flow(MangaRankingCoroutine(this, rankType, offset, limit))
}
