/*
 * Drives the home feed by starting fetches for recommendations, news, current-season promos and
 * featured cards, and exposing each section's items and an integer status as LiveData. Each fetch
 * posts 0 to its section's status before it starts. The collectors then move that status to 1, -1,
 * -2, -3 or -4 as ApiResult values arrive. An observer registered in init watches all four
 * statuses and posts false to loading once none of them is 0.
 */
package com.evdarex.rockmal.ui.homefeed

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import api.ApiResult
import app.auth.ProgressUpdater
import app.cache.entity.Chapter
import app.cache.entity.MalAnimeNodeEntity
import app.homefeed.HomeRepository
import app.model.AnimeNodeCardData
import app.homefeed.CurrentSeasonJob
import app.homefeed.PromoItemsLoader
import app.model.NewsData
import app.model.PromoCardData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * Building the view model starts every section's fetch at once, through getPromoItems in init.
 */
class HomeViewModel(val repository: HomeRepository): ViewModel() {
    private val mutableRecommendations = MutableLiveData<List<AnimeNodeCardData>>()
    val recommendations: LiveData<List<AnimeNodeCardData>> = mutableRecommendations
    /**
     * Every section status starts at -23, and the loading observer treats that like any value
     * other than 0.
     */
    private val mutableRecommendationsStatus = MutableLiveData(-23)
    val recommendationsStatus: LiveData<Int> = mutableRecommendationsStatus
    private val mutableNewsItems = MutableLiveData<List<NewsData>>()
    val newsItems: LiveData<List<NewsData>> = mutableNewsItems
    private val mutableNewsStatus = MutableLiveData(-23)
    val newsStatus: LiveData<Int> = mutableNewsStatus
    private val mutablePromoItems = MutableLiveData<List<AnimeNodeCardData>>()
    /**
     * Unlike the other sections, promoItems and promoStatus expose the MutableLiveData objects
     * themselves, so any holder of the view model can post to them.
     */
    val promoItems = mutablePromoItems
    private val mutablePromoStatus = MutableLiveData(-23)
    val promoStatus = mutablePromoStatus
    /**
     * Featured items and their status are public and mutable, so they can be set from outside this
     * class; getPromoItems only puts the status at 0.
     */
    val mutableFeatured = MutableLiveData<List<PromoCardData>>()
    val featured: LiveData<List<PromoCardData>> = mutableFeatured
    val mutableFeaturedStatus = MutableLiveData(-23)
    val featuredStatus: LiveData<Int> = mutableFeaturedStatus
    private val mutableLoading = MutableLiveData(false)
    val loading: LiveData<Boolean> = mutableLoading

    // errors
    private val mutableErrorCode = MutableLiveData(-23)
    val errorCode: LiveData<Int> = mutableErrorCode
    /**
     * Starts as code 0 with the text No operation; toastMessage, errorById and operationStatus
     * below all return this same object, so a post through any one of them is seen through all of
     * them.
     */
    private val mutableErrorMessage = MutableLiveData(Pair(0, "No operation"))
    val errorMessage: LiveData<Pair<Int, String>> = mutableErrorMessage
    // The banner's message, as the feed's actions set it.
    val toastMessage get() = mutableErrorMessage
    val errorById get() = mutableErrorMessage
    val operationStatus get() = mutableErrorMessage

    init {
        // Kicks off every section's fetch as soon as the view model is built.
        getPromoItems()
        // clears the loading flag once no section is still being fetched
        val statusObserver = Observer<Int> {
            val statuses = listOf(recommendationsStatus.value, promoStatus.value,
                featuredStatus.value, newsStatus.value)
            // Example: statuses 1, 0, -23, -1 keep loading on because promo is still 0; once promo
            // moves to -1, none is 0 and loading is posted false. A null status also counts as not
            // 0.
            if (statuses.none { status -> status == 0 })
                mutableLoading.postValue(false)
        }
        // The one observer is attached to all four statuses, so a change in any of them re-checks
        // the whole set; observeForever needs no lifecycle owner.
        recommendationsStatus.observeForever(statusObserver)
        promoStatus.observeForever(statusObserver)
        featuredStatus.observeForever(statusObserver)
        newsStatus.observeForever(statusObserver)
    }

    fun refresh() {
        // Marks promos busy before the job is launched, so the loading observer keeps the flag on
        // meanwhile.
        mutablePromoStatus.postValue(0)
        CoroutineScope(Dispatchers.Main).launch {
            // The job receives this view model and 20, then is invoked with the launched
            // coroutine's own scope.
            CurrentSeasonJob(this@HomeViewModel, 20)(this)
        }

    }

    fun getPromoItems(){
        mutableLoading.postValue(true)
        // These calls only launch coroutines, so they return before any section's data arrives.
        getRecommendations(20)
        refresh()
        getNewsItems()
        // No fetch is started here for featured cards, only its status set to 0; it counts as busy
        // until something posts another value.
        mutableFeaturedStatus.postValue(0)
        Log.d(HomeViewModel::class.simpleName, "getPromoItems: start")
        CoroutineScope(Dispatchers.Main).launch {
            PromoItemsLoader()
        }
        // Logged right after the launches are queued, not after their work completes.
        Log.d(HomeViewModel::class.simpleName, "getPromoItems: finish")
    }

    /**
     * Repeats the full start sequence, including posting true to loading.
     */
    fun reload() = getPromoItems()

    fun getNewsItems() {
        // Posted before the coroutine starts, so news counts as busy from the moment of the call.
        mutableNewsStatus.postValue(0)
        Log.d(HomeViewModel::class.simpleName, "getNewsItems: start")
        CoroutineScope(Dispatchers.IO).launch {
            repository.newsItemsFetch().flowOn(Dispatchers.IO).collect(
                object : FlowCollector<ApiResult<List<Chapter>>>{
                    override suspend fun emit(value: ApiResult<List<Chapter>>) {
                        when(value){
                            is ApiResult.Success -> {
                                // Copies six fields of each Chapter into a NewsData, keeping the
                                // order the repository emitted.
                                mutableNewsItems.postValue(value.items.map {
                                    NewsData(it.title, it.imgUrl, it.articleUrl,
                                        it.articleText, it.dateTime, it.byAuthor)
                                })
                                ProgressUpdater.setStatus(1, mutableNewsStatus)
                            }
                            is ApiResult.Loading -> {
                                ProgressUpdater.setStatus(-2, mutableNewsStatus)
                            }
                            is ApiResult.ProfileStateCached -> {
                                // Cached items are shown but the status is left untouched, so a
                                // cache result alone leaves news at 0 and keeps loading on until
                                // another result arrives.
                                mutableNewsItems.postValue(value.items.map {
                                    NewsData(it.title, it.imgUrl, it.articleUrl,
                                        it.articleText, it.dateTime, it.byAuthor)
                                })
                            }
                            is ApiResult.Failure -> {
                                // A null throwable makes the template print null in the message.
                                Log.e(this@HomeViewModel::class.simpleName,
                                    "getNewsItems: ${value.throwable?.message}", value.throwable)
                                ProgressUpdater.setStatus(-1, mutableNewsStatus)
                            }
                            is ApiResult.Finished -> {
                                ProgressUpdater.setStatus(-3, mutableNewsStatus)
                            }
                            is ApiResult.Fetching -> {
                                ProgressUpdater.setStatus(-4, mutableNewsStatus)
                            }
                        }
                    }

                }
            )

        }
        Log.d(HomeViewModel::class.simpleName, "getNewsItems: finish")
    }

    /**
     * offset goes straight to the repository; getPromoItems passes 20.
     */
    fun getRecommendations(offset: Int){
        mutableRecommendationsStatus.postValue(0)
        CoroutineScope(Dispatchers.IO).launch {
            repository.recommendationsFetch(offset).flowOn(Dispatchers.IO).collect(
                object : FlowCollector<ApiResult<List<MalAnimeNodeEntity>>>{
                    override suspend fun emit(value: ApiResult<List<MalAnimeNodeEntity>>) {
                        when(value){
                            is ApiResult.Success -> {
                                // Each entity is converted with toAnimeNode, and the list order is
                                // kept.
                                mutableRecommendations.postValue(value.items.map { it.toAnimeNode() })
                                ProgressUpdater.setStatus(1, mutableRecommendationsStatus)
                            }
                            is ApiResult.Loading -> {
                                ProgressUpdater.setStatus(-2, mutableRecommendationsStatus)
                            }
                            is ApiResult.Finished -> {
                                ProgressUpdater.setStatus(-3, mutableRecommendationsStatus)
                            }
                            is ApiResult.Fetching -> {
                                ProgressUpdater.setStatus(-4, mutableRecommendationsStatus)
                            }
                            is ApiResult.ProfileStateCached -> {
                                // As with news, cached recommendations are posted without changing
                                // the status, so it stays at whatever value it had.
                                mutableRecommendations.postValue(value.items.map { it.toAnimeNode() })

                            }
                            is ApiResult.Failure -> {
                                Log.e(this@HomeViewModel::class.simpleName,
                                    "getRecommendations: ${value.throwable?.message}", value.throwable)
                                ProgressUpdater.setStatus(-1, mutableRecommendationsStatus)
                            }
                        }
                    }

                }
            )
        }
    }
}
