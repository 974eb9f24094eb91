/*
 * Flow collector that writes the data of each Success result into a shared ObjectRef, so the
 * caller can read it after collection ends.
 */
package app.seasonal

import api.ApiResult
import com.evdarex.rockmal.model.mal.SeasonalAnimeResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

internal class ResponseCollector(
	private val response: Ref.ObjectRef<SeasonalAnimeResponse>
) : FlowCollector<ApiResult<SeasonalAnimeResponse>> {

	override suspend fun emit(value: ApiResult<SeasonalAnimeResponse>) {
		if (value is ApiResult.Success) {
			// If several Success values arrive, the last one wins; Failure and Loading leave the
			// ref unchanged.
			this.response.element = value.data
		} else if (value !is ApiResult.Failure && value is ApiResult.Loading) {
		}
	}
}
