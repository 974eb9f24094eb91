/*
 * Drives the search screen. Construction registers one SearchObserver on three start codes and
 * then calls refresh. refresh sets each code to 0 and launches the top-ten airing, top-ten
 * upcoming and today's schedule loads, each of which is handed this ViewModel. Paged search
 * sources are built per query.
 */
package com.evdarex.rockmal.ui.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.paging.PagingData
import app.cache.entity.JikanAnimeEntity
import app.search.ScheduleLoader
import app.search.SearchRepository
import app.search.SearchResultSource
import app.search.TopTenAiringAnimeCoroutine
import app.search.TopTenUpcomingAnimeCoroutine
import com.evdarex.rockmal.model.mal.AnimeList
import com.evdarex.rockmal.model.mal.MangaList
import app.cache.model.RankedAnime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import ranking.RankingItemType
import util.SeasonUtils
import java.util.Calendar
import java.util.Locale

class SearchViewModel(val repository: SearchRepository) : ViewModel() {
	val searchResultsMutable = MutableLiveData<List<RankedAnime>>()
	val searchResults: LiveData<List<RankedAnime>> = searchResultsMutable
	// -23 is the status before any request has been made
	val animeStartMutable = MutableLiveData(-23)
	val animeStart: LiveData<Int> = animeStartMutable
	val animeResultsMutable = MutableLiveData<List<RankedAnime>>()
	val animeResults : LiveData<List<RankedAnime>> = animeResultsMutable
	val mangaStartMutable = MutableLiveData(-23)
	val mangaStart: LiveData<Int> = mangaStartMutable
	val mangaResultsMutable = MutableLiveData<List<RankedAnime>>()
	val mangaResults: LiveData<List<RankedAnime>> = mangaResultsMutable
	val suggestionsMutable = MutableLiveData<List<JikanAnimeEntity>>()
	val suggestions: LiveData<List<JikanAnimeEntity>> = suggestionsMutable
	// today's airing anime, as ScheduleLoader publishes them
	val scheduleAnime get() = suggestions
	val dayStartMutable = MutableLiveData(-23)
	val dayStart: LiveData<Int> = dayStartMutable
	val loadingFlag = MutableLiveData<Boolean>()
	val animeListingsMutable = MutableLiveData<Flow<PagingData<AnimeList>>>()
	val animeListings = animeListingsMutable
	val isBusyMutable = MutableLiveData(false)
	val isBusy = isBusyMutable
	val mangaListingsMutable = MutableLiveData<Flow<PagingData<MangaList>>>()
	val mangaListings = mangaListingsMutable
	val pageMutable = MutableLiveData(-23)
	val page = pageMutable

	fun refresh() {
		// refresh sets LiveData values directly, so it must be called on the main thread.
		isBusyMutable.value = true
		// Each start code is set before its own load is launched, so the observer sees 0 before
		// that loader can report.
		animeStartMutable.value = 0
		(CoroutineScope(Dispatchers.IO)).launch {
			TopTenAiringAnimeCoroutine(this@SearchViewModel)
		}
		mangaStartMutable.value = 0
		(CoroutineScope(Dispatchers.IO)).launch {
			TopTenUpcomingAnimeCoroutine(this@SearchViewModel)
		}
		// Calendar's day of the week to schedule day name, Monday otherwise
		val dayField = when (SeasonUtils.dayOfWeek) {
			Calendar.SUNDAY -> "sunday"
			Calendar.TUESDAY -> "tuesday"
			Calendar.WEDNESDAY -> "wednesday"
			Calendar.THURSDAY -> "thursday"
			Calendar.FRIDAY -> "friday"
			Calendar.SATURDAY -> "saturday"
			else -> "monday"
		}.lowercase(Locale.ROOT)

		dayStartMutable.value = 0
		(CoroutineScope(Dispatchers.Main)).launch {
			// Launched on Main, unlike the two top-ten loads, which run on IO.
			ScheduleLoader(this@SearchViewModel, dayField).load()
		}
	}

	init {
		// One observer instance serves all three codes, so it runs when any of them changes and is
		// not told which one did.
		val observer: Observer<Int> = SearchObserver(this)
		dayStart.observeForever(observer)
		mangaStart.observeForever(observer)
		animeStart.observeForever(observer)
		// observeForever delivers each code's current -23 at once, and registering before refresh
		// means none of refresh's updates is missed.
		refresh()
	}

	// The paging sources of a search query, one per result tab.
	fun animeSearchSource(query: String) = SearchResultSource<AnimeList>(repository, query, RankingItemType.AnimeItemType)

	fun mangaSearchSource(query: String) = SearchResultSource<MangaList>(repository, query, RankingItemType.MangaItemType)
}
