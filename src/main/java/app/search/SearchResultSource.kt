/*
 * Pages search results for the paging library: each load turns the requested key into an offset on
 * a 50-item boundary, collects the anime or manga search flow from SearchRepository, and builds a
 * Page from the last Success received. The item type decides which flow is used, and the response
 * list is cast unchecked to T. Keys are item offsets, so neighbouring pages are 50 apart, and any
 * exception, including no Success arriving, becomes LoadResult.Error.
 */
package app.search

import android.util.Log
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.evdarex.rockmal.model.mal.AnimeListResponse
import com.evdarex.rockmal.model.mal.MangaListResponse
import api.ApiResult
import ranking.RankingItemType
import kotlin.math.floor

class SearchResultSource<T : Any>(
    private val searchRepository: SearchRepository,
    private val searchQuery: String,
    private val itemType: RankingItemType
) : PagingSource<Int, T>() {
    private val pageSize = 50

    override fun getRefreshKey(state: PagingState<Int, T>): Int? {
        // Returns the anchor item index rather than a page start; load rounds it down, e.g. anchor
        // 73 reloads from offset 50.
        return state.anchorPosition
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> {
        return try {
            // Snaps to the page boundary: a null key on the first load gives offset 0, and key 120
            // gives floor(2.4) * 50 = 100.
            val pos = floor((params.key ?: 0) / pageSize.toFloat()).toInt() * pageSize
            if (itemType is RankingItemType.AnimeItemType) {
                // Stays unset if the flow emits only Loading or Failure; reading it below then
                // throws, and the outer catch returns that as an error.
                lateinit var response: AnimeListResponse
                searchRepository
                    .searchAnime(searchQuery, pageSize, pos)
                    .collect {
                        when (it) {
                            is ApiResult.Success -> response = it.data
                            is ApiResult.Failure -> Log.e("SearchResultAnimeSource", "load: error", it.error)
                            is ApiResult.Loading -> Log.e("SearchResultAnimeSource", "load: network error")
                            else -> {}
                        }
                    }
                // Each key is left null when the API's matching paging link is absent, otherwise
                // one page before or after pos, e.g. pos 100 gives 50 and 150.
                LoadResult.Page(
                    data = response.data as List<T>,
                    prevKey = if (response.paging.previous == null) null else pos - pageSize,
                    nextKey = if (response.paging.next == null) null else pos + pageSize
                )
            } else {
                // Same flow handling as the anime branch, using the manga search.
                lateinit var response: MangaListResponse
                searchRepository
                    .searchManga(searchQuery, pageSize, pos)
                    .collect {
                        when (it) {
                            is ApiResult.Success -> response = it.data
                            is ApiResult.Failure -> Log.e("SearchResultMangaSource", "load: error", it.error)
                            is ApiResult.Loading -> Log.e("SearchResultMangaSource", "Network error")
                            else -> {}
                        }
                    }
                LoadResult.Page(
                    data = response.data as List<T>,
                    prevKey = if (response.paging.previous == null) null else pos - pageSize,
                    nextKey = if (response.paging.next == null) null else pos + pageSize
                )
            }
        } catch (e: Exception) {
            Log.e("ESE", "load: ${e.message}", e)
            LoadResult.Error(e)
        }
    }
}
