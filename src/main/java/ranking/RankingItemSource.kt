/*
 * Pages anime or manga ranking entries for the Paging library, choosing the request by itemType.
 * Each load turns its key into an offset and collects the repository's result flow for that slice.
 * It then derives the neighbouring keys from whether the response reports previous or next pages,
 * and any exception becomes LoadResult.Error.
 */
package ranking

import api.ApiResult

import android.util.Log
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.evdarex.rockmal.model.mal.AnimeRankingResponse
import com.evdarex.rockmal.model.mal.MangaRankingResponse
import kotlin.math.floor

class RankingItemSource<T : Any>(
    private val rankingRepository: RankingRepository,
    private val rankType: String,
    private val itemType: RankingItemType
) : PagingSource<Int, T>() {

    /**
     * Every load asks for this many items, so offsets and keys move in steps of 100.
     */
    private val pageSize = 100

    /**
     * Uses the anchor item position as the refresh key, and load rounds it down to a page start.
     */
    override fun getRefreshKey(state: PagingState<Int, T>): Int? = state.anchorPosition

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> = try {
        val nextPage = params.key ?: 0

        // Rounds the key down to a multiple of pageSize, so key 250 gives offset 200.
        val offset = (floor(nextPage.toFloat() / pageSize) * pageSize).toInt()
        val limit = pageSize

        if(itemType is RankingItemType.AnimeItemType){
            val response = loadAnimeRanking(limit,offset)
            // Keys step by pageSize from the offset: offset 200 gives prevKey 100 and nextKey 300,
            // or null where the response reports no such page.
            val prevKey = if (response.paging.previous != null) offset - pageSize else null
            val nextKey = if (response.paging.next != null)  offset + pageSize else null
            LoadResult.Page(
                data = response.data as List<T>,
                prevKey = prevKey,
                nextKey = nextKey
            )
        }else{
            val response = loadMangaRanking(limit,offset)
            val prevKey = if (response.paging.previous != null) offset - pageSize else null
            val nextKey = if (response.paging.next != null)  offset + pageSize else null
            LoadResult.Page(
                data = response.data as List<T>,
                prevKey = prevKey,
                nextKey =  nextKey
            )
        }
    } catch(e: Exception) {
        Log.e("ESE", "load: ${e.message}",e)
        LoadResult.Error(e)
    }

    private suspend fun loadAnimeRanking(limit: Int, offset: Int): AnimeRankingResponse {
        // Set only by a Success. If the flow finishes without one, reading it at return throws,
        // and load turns that into LoadResult.Error. If several arrive, the last one wins.
        lateinit var response: AnimeRankingResponse
        rankingRepository.getAnimeRanking(rankType, limit, offset).collect { result ->
            when (result) {
                is ApiResult.Success -> response = result.data
                is ApiResult.Failure -> Unit
                is ApiResult.Loading -> Unit
                else -> Unit
            }
        }
        return response
    }

    private suspend fun loadMangaRanking(limit: Int, offset: Int): MangaRankingResponse {
        lateinit var response: MangaRankingResponse
        // Same approach as loadAnimeRanking, but Failure and Loading results are logged here.
        rankingRepository.getMangaRanking(rankType, limit, offset).collect { result ->
            when (result) {
                is ApiResult.Success -> response = result.data
                is ApiResult.Failure -> Log.e("RankingMangaSource", "load: error", result.error)
                is ApiResult.Loading -> Log.e("RankingMangaSource", "Network error")
                else -> Unit
            }
        }
        return response
    }
}
