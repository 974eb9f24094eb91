/*
 * Supplies paged anime and manga rankings, each as a LiveData holding a Flow of PagingData, and
 * both start with "all". Picking another manga type builds a new Pager and replaces the Flow in
 * the LiveData, so observers must collect the new Flow. Each Pager caches its pages in
 * viewModelScope.
 */
package com.evdarex.rockmal.ui.ranking

import androidx.lifecycle.viewModelScope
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

class RankingViewModel(val repository: RankingRepository) : ViewModel() {
	private val _animeRankings = MutableLiveData(loadAnimeRanking("all"))
	val animeRankings: LiveData<Flow<PagingData<AnimeRanking>>> = _animeRankings
	val animeRankingsMutable get() = _animeRankings

	private val _mangaRankings = MutableLiveData(loadMangaRanking("all"))
	val mangaRankings: LiveData<Flow<PagingData<MangaRanking>>> = _mangaRankings
	val mangaRankingsMutable get() = _mangaRankings

	/**
	 * Loads the manga ranking of a type picked by its label: "One Shots" is the API's "oneshots",
	 * "By Popularity" its "bypopularity".
	 */
	fun toggleFavorites(label: String) {
		mangaRankingsMutable.value = loadMangaRanking(label.lowercase().replace(" ", ""))
	}

	fun loadAnimeRanking(ranking : String): Flow<PagingData<AnimeRanking>> {
		val config = PagingConfig(
			pageSize = 100,
			prefetchDistance = 170
		)
		return Pager(
			config = config,
			pagingSourceFactory = AnimeSourceFactory(this, ranking)
		).flow.cachedIn(viewModelScope)
	}

	fun loadMangaRanking(ranking: String) : Flow<PagingData<MangaRanking>> {
		val config = PagingConfig(
			pageSize = 100,
			prefetchDistance = 170
		)
		return Pager(
			config = config,
			pagingSourceFactory = MangaSourceFactory(this, ranking)
		).flow.cachedIn(viewModelScope)
	}

}
