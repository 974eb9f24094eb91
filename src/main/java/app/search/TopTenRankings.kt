package app.search

import android.util.Log
import androidx.lifecycle.MutableLiveData
import api.ApiResult
import app.auth.ProgressUpdater
import app.cache.entity.JikanAnimeEntity
import app.cache.model.RankedAnime
import com.evdarex.rockmal.ui.search.SearchViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

/** What the schedule flow of the hub carries: today's airing anime. */
typealias PaginatedAnimeTitles = List<JikanAnimeEntity>

/** Loads the top 10 airing anime into animeResults, its status into animeStart. */
suspend fun TopTenAiringAnimeCoroutine(viewModel: SearchViewModel) =
    flow(RankingAnimeCoroutine(viewModel.repository, "airing"))
        .collect(TopTenCollector(viewModel.animeResultsMutable, viewModel.animeStartMutable))

/** Loads the top 10 upcoming anime into mangaResults, its status into mangaStart. */
suspend fun TopTenUpcomingAnimeCoroutine(viewModel: SearchViewModel) =
    flow(RankingAnimeCoroutine(viewModel.repository, "upcoming"))
        .collect(TopTenCollector(viewModel.mangaResultsMutable, viewModel.mangaStartMutable))

/**
 * Publishes a ranking result from any thread, with the codes ScheduleLoader uses: Success 1,
 * Failure -1, Loading -2, Fetching -3, Finished -4; cached rows are shown without a status.
 */
class TopTenCollector(
    private val items: MutableLiveData<List<RankedAnime>>,
    private val status: MutableLiveData<Int>
) : FlowCollector<ApiResult<List<RankedAnime>>> {
    override suspend fun emit(value: ApiResult<List<RankedAnime>>) {
        when (value) {
            is ApiResult.Success -> {
                items.postValue(value.data)
                ProgressUpdater.update(1, status)
            }
            is ApiResult.ProfileStateCached -> items.postValue(value.data)
            is ApiResult.Failure -> {
                Log.e("SearchViewModel", "top ten: ${value.error?.message}", value.error)
                ProgressUpdater.update(-1, status)
            }
            is ApiResult.Loading -> ProgressUpdater.update(-2, status)
            is ApiResult.Fetching -> ProgressUpdater.update(-3, status)
            is ApiResult.Finished -> ProgressUpdater.update(-4, status)
        }
    }
}
