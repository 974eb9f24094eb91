/*
 * Serves as a flow block: it first emits any cached recommendations, then requests `limit` entries
 * from the API. On a successful response it stores the nodes and their ids in one Room transaction
 * and emits the reloaded list as Success. A non-successful response emits Loading if there was no
 * cache, or Finished with the cache. An exception emits Failure with code 111, or Fetching with
 * code 111 and the cache.
 */
package app.homefeed

import android.util.Log
import androidx.room.withTransaction
import com.evdarex.rockmal.model.mal.AnimeListResponse
import api.ApiResult
import app.cache.entity.AnimeRecommendationEntity
import app.cache.entity.MalAnimeNodeEntity
import kotlinx.coroutines.flow.FlowCollector

class RecommendationsFetch(
	private val repository: HomeRepository,
	private val limit: Int
): suspend (FlowCollector<ApiResult<List<MalAnimeNodeEntity>>>) -> Unit {
	override suspend fun invoke(collector: FlowCollector<ApiResult<List<MalAnimeNodeEntity>>>){
		val cached = repository.recommendationDao.loadLibraries()
		if (cached.isNotEmpty())
			collector.emit(ApiResult.ProfileStateCached(cached))
		try {
			val response = repository.malApiService.getRecommendations(
				limit,
				"broadcast,media_type,mean,start_season,status,num_episodes"
			)
			if (response.isSuccessful) {
				val body = response.body() as AnimeListResponse
				// Both writes commit or roll back together, so node rows and recommendation ids
				// are stored as a unit.
				repository.rockMalDatabase.withTransaction {
					repository.listDao.storeSeries(ArrayList(body.data.map { it.node.toEntity() }))
					repository.recommendationDao.saveLibraries(body.data.map {
						AnimeRecommendationEntity(
							it.node.id
						)
					}.also { _ ->
						repository.recommendationDao.countLibraries()
					})
				}
				// The emitted list is read back from the DAO rather than built from the response,
				// so it reflects what was actually stored.
				val refreshed = repository.recommendationDao.loadLibraries()
				collector.emit(ApiResult.Success(refreshed))
			} else {
				if (cached.isEmpty())
					collector.emit(ApiResult.Loading)
				else
					collector.emit(ApiResult.Finished(cached))
				Log.e("HomeRepo", "getRecommendations: network error ${response.raw().message}")
			}
		} catch (e: Exception) {
			if(cached.isEmpty())
				collector.emit(ApiResult.Failure(111, e))
			else
				collector.emit(ApiResult.Fetching(111, e, cached))
		}
	}
}
