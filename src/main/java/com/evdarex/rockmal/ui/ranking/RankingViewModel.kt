package com.evdarex.rockmal.ui.ranking

import androidx.activity.i_2
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.evdarex.rockmal.model.mal.AnimeRanking
import com.evdarex.rockmal.model.mal.MangaRanking
import kotlinx.coroutines.flow.Flow
import ranking.AnimeSourceFactory
import ranking.MangaSourceFactory
import ranking.RankingRepository

class RankingViewModel(private val repository: RankingRepository) : ViewModel() {
	/**
	 * Both rankings start on "all", and their pagers are built during construction.
	 */
	private val _animeRankings = MutableLiveData(loadAnimeRanking("all"))
	val animeRankings: LiveData<Flow<PagingData<AnimeRanking>>> = _animeRankings

	private val _mangaRankings = MutableLiveData(loadMangaRanking("all"))
	val mangaRankings: LiveData<Flow<PagingData<MangaRanking>>> = _mangaRankings

	private fun loadAnimeRanking(ranking : String): Flow<PagingData<AnimeRanking>> {
		// With pageSize 100, the default initial load is 3 × 100 = 300 items. A prefetchDistance
		// of 170 requests the next page while up to 170 unseen items remain.
		val config = PagingConfig(
			pageSize = 100,
			prefetchDistance = 170
		)
		return Pager(
			config = config,
			pagingSourceFactory = { AnimeSourceFactory(this, ranking) }
		).flow.cachedIn(i_2.H(this))
	}

	private fun loadMangaRanking(ranking: String) : Flow<PagingData<MangaRanking>> {
		val config = PagingConfig(
			pageSize = 100,
			prefetchDistance = 170
		)
		return Pager(
			config = config,
			pagingSourceFactory = { MangaSourceFactory(this, ranking) }
		).flow.cachedIn(i_2.H(this))
	}

}
