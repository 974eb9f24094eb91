package app.schedule

import api.ApiResult
import app.cache.entity.JikanAnimeEntity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * The schedule view model's block for flow(...): one day's airing anime, from the repository's
 * cache and, past the refresh time kept under cacheKey, the network.
 */
class FetchAnimeScheduleCoroutine(
    private val repository: ScheduleRepository,
    private val cacheKey: String,
    private val day: String,
) : suspend (FlowCollector<ApiResult<List<JikanAnimeEntity>>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ApiResult<List<JikanAnimeEntity>>>) =
        collector.emitAll(repository.getAnimeSchedule(cacheKey, day))
}
