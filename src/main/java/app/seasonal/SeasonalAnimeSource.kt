/*
 * Paging source that loads one season's entries in offset-based pages of 100. It fetches each page
 * from the repository, takes the collected success, re-sorts it by mean score, and derives the
 * neighbouring keys from the response's paging links.
 */
package app.seasonal

import android.util.Log
import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import com.evdarex.rockmal.model.mal.SeasonalAnimeResponse
import com.evdarex.rockmal.model.mal.SeasonalList
import kotlin.jvm.internal.Ref
import kotlin.math.floor
import seasonal.SeasonalRepository

internal class SeasonalAnimeSource(

	private val repository: SeasonalRepository,

	private val year: Int,

	private val season: String
) : PagingSource<Int, SeasonalList>() {

	private val sortBy = "anime_score"
	private val pageSize = 100

	/**
	 * The anchor is an item index, and load rounds it down to a page start, so an anchor of 257
	 * reloads from offset 200.
	 */
	override fun getRefreshKey(state: PagingState<Int, SeasonalList>): Int? {
		return state.anchorPosition
	}

	override suspend fun load(params: LoadParams<Int>): LoadResult<Int, SeasonalList> {
		return try {
			// The first load has no key and starts at offset 0.
			val position = params.key ?: 0
			// Rounds the key down to a multiple of pageSize, so 250 gives floor(2.5) * 100 = 200.
			// Keys made by this class are already multiples and pass through unchanged.
			val pageOffset = (floor(position.toFloat() / this.pageSize) * this.pageSize).toInt()
			val ref = Ref.ObjectRef<SeasonalAnimeResponse>()
			// Collection runs the flow to completion, and ResponseCollector keeps only successful
			// data in ref.
			repository.fetchSeasonPage(year, season, sortBy, pageSize, pageOffset)
				.collect(ResponseCollector(ref))
			// No successful response was collected
			val response = ref.element ?: throw UninitializedPropertyAccessException("lateinit property response has not been initialized")
			// Sorting reorders only this page's items, so order across pages follows the server's
			// sort.
			val items = response.data.sortedWith(ScoreComparator())
			// Keys step by one page from the current offset, so offset 200 gives a previous key of
			// 100 and a next key of 300, each only when the matching link exists.
			val prevKey = if (response.paging?.previous != null) pageOffset - this.pageSize else null
			val nextKey = if (response.paging?.next != null) pageOffset + this.pageSize else null
			LoadResult.Page(items, prevKey, nextKey)
		} catch (e: Exception) {
			// Every exception, including the missing-response case above, is logged and returned
			// as an Error result instead of being thrown.
			Log.e("ESE", "load: ${e.message}", e)
			LoadResult.Error(e)
		}
	}
}
