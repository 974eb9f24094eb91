/*
 * Runs SeasonalAnimeFetchCoroutine for one page number on the IO dispatcher and maps each
 * ApiResult onto the view model's promo state. Both Success and ProfileStateCached turn their
 * entity lists into anime nodes in promoItems. Every branch reports its own code to
 * ProgressUpdater against promoStatus: 1 for success, 0 for cached, -1 for failure, -2 for
 * loading, -3 for fetching and -4 for finished.
 */
package app.homefeed

import android.util.Log
import api.ApiResult
import com.evdarex.rockmal.ui.homefeed.HomeViewModel
import app.auth.ProgressUpdater
import app.cache.entity.MalAnimeNodeEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class CurrentSeasonJob(private val viewModel: HomeViewModel, private val pageNumber: Int): suspend (CoroutineScope)->Unit{
	override suspend operator fun invoke(scope: CoroutineScope){
		flow { SeasonalAnimeFetchCoroutine(viewModel.repository, pageNumber)(this) }
			.flowOn(Dispatchers.IO)
			.collect {
				when (it) {
					is ApiResult.Success -> {
						// The cast requires the payload to be an Iterable of entities, or
						// collection throws ClassCastException.
						viewModel.promoItems.value = (it.data as Iterable<MalAnimeNodeEntity>)
							.map(MalAnimeNodeEntity::toAnimeNode)
						ProgressUpdater.update(
							1,
							viewModel.promoStatus
						)
					}
					is ApiResult.Loading -> {
						ProgressUpdater.update(
							-2,
							viewModel.promoStatus
						)
					}
					is ApiResult.Failure -> {
						Log.e(viewModel::class.simpleName, "getCurrentSeasonAnime: ${it.error?.message}", it.error)
						ProgressUpdater.update(
							-1,
							viewModel.promoStatus
						)
					}
					is ApiResult.Finished -> {
						ProgressUpdater.update(
							-4,
							viewModel.promoStatus
						)
					}
					is ApiResult.Fetching -> {
						ProgressUpdater.update(
							-3,
							viewModel.promoStatus
						)
					}
					is ApiResult.ProfileStateCached -> {
						// Cached rows fill the list the same way as Success but report 0 instead
						// of 1.
						viewModel.promoItems.value = (it.data as Iterable<MalAnimeNodeEntity>)
							.map(MalAnimeNodeEntity::toAnimeNode)
						ProgressUpdater.update(
							0,
							viewModel.promoStatus
						)
					}
				}
			}
	}
}
