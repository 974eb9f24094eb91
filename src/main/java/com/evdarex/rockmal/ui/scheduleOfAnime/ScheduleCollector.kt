/*
 * Turns each ApiResult from the schedule fetch into ScheduleViewModel state: a status code passed
 * through ProgressUpdater, and the schedule list for successful or cached results.
 */
package com.evdarex.rockmal.ui.scheduleOfAnime

import android.util.Log
import app.auth.ProgressUpdater
import app.cache.entity.JikanAnimeEntity
import kotlinx.coroutines.flow.FlowCollector
import api.ApiResult

class ScheduleCollector(private val viewModel: ScheduleViewModel) :
	FlowCollector<ApiResult<List<JikanAnimeEntity>>> {
	// status codes: 1 success, -1 failure, -2 loading, -3 fetching, -4 finished
	override suspend fun emit(value: ApiResult<List<JikanAnimeEntity>>) {
		when (value) {
			is ApiResult.Success -> {
				ProgressUpdater.update(status = 1, viewModel.statusCodeMutable)
				viewModel.scheduleMutable.value = value.data
			}
			is ApiResult.Loading -> {
				viewModel.loading.value = true
				ProgressUpdater.update(-2, viewModel.statusCodeMutable)
			}
			is ApiResult.Failure -> {
				ProgressUpdater.update(status=-1, viewModel.statusCodeMutable)
				// A failure only sets the status and logs, so the schedule published earlier stays
				// in place.
				Log.e(viewModel::class.simpleName, "getSchedule: ${value.throwable?.message}", value.throwable)
			}
			is ApiResult.Fetching -> {
				ProgressUpdater.update(-3,  viewModel.statusCodeMutable)
			}
			is ApiResult.Finished -> {
				ProgressUpdater.update(-4, viewModel.statusCodeMutable)
			}
			is ApiResult.ProfileStateCached -> {
				// Cached data is published without changing the status code.
				viewModel.scheduleMutable.value = value.data
			}
		}
	}

}
