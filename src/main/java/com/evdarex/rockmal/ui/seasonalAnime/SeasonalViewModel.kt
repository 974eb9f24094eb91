/*
 * Builds a paged stream of seasonal anime list entries for the current year and season as soon as
 * the view model is created, and exposes it through pagingData. Each page is loaded by a
 * SeasonalAnimeSource bound to the injected repository, and cachedIn keeps loaded pages in
 * viewModelScope so collectors share them until the view model is cleared.
 */
package com.evdarex.rockmal.ui.seasonalAnime

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn

import com.evdarex.rockmal.model.mal.SeasonalList

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

import app.seasonal.SeasonalAnimeSource
import seasonal.SeasonalRepository

import util.SeasonUtils

class SeasonalViewModel @Inject constructor(
    private val repository: SeasonalRepository
) : ViewModel() {
    val pagingData: MutableLiveData<Flow<PagingData<SeasonalList>>>
    init {
        MutableLiveData<Any>()
        MutableLiveData(false)
        val year = SeasonUtils.currentYear()
        val season = SeasonUtils.currentSeason()
        pagingData = MutableLiveData(loadSeason(year, season))
    }

    /**
     * Each call creates a new Pager and so a new flow; the factory lambda makes a fresh
     * SeasonalAnimeSource whenever paging invalidates. With a prefetch distance of 170 and pages
     * of 100, the next load is requested while more than a full page of items remains unseen.
     */
    fun loadSeason(year: Int, season: String) = Pager(
        config = PagingConfig(pageSize = 100, prefetchDistance = 170),
        pagingSourceFactory = { SeasonalAnimeSource(repository, year, season) }
    ).flow.cachedIn(viewModelScope)
}
