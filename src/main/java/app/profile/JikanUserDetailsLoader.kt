/*
 * Loads a user's stats into the ProfileViewModel: load collects the repository flow, with upstream
 * work on the IO dispatcher, through JikanUserDetailsCollector, which maps each ApiResult variant
 * onto the view model's mutable state.
 */
package app.profile

import android.util.Log
import app.cache.entity.MalUserEntity
import com.evdarex.rockmal.ui.profile.ProfileViewModel
import api.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn

class JikanUserDetailsLoader(private val viewModel: ProfileViewModel, private val user: MalUserEntity) {
    /**
     * Suspends until the stats flow completes; flowOn only moves upstream work to IO, so emit
     * still runs in the caller's coroutine context.
     */
    suspend fun load() {
        viewModel.repository.getUserStats(user)
            .flowOn(Dispatchers.IO)
            .collect(JikanUserDetailsCollector(viewModel))
    }

    class JikanUserDetailsCollector(private val viewModel: ProfileViewModel) :
        FlowCollector<ApiResult<UserStats>> {

        /**
         * Success and ProfileStateCached both write userStateMutable, so a later emission replaces
         * an earlier one, while Failure only logs and leaves the state as it was.
         */
        override suspend fun emit(result: ApiResult<UserStats>) {
            when (result) {
                is ApiResult.Success -> {
                    Log.d("ProfileViewModel",
                        "response jikan: ${result.data}")
                    viewModel.userStateMutable.value = result.data
                }

                is ApiResult.Loading -> {
                    // Loading and Fetching both set fetchingMutable to true.
                    viewModel.fetchingMutable.value = true
                }

                is ApiResult.Failure -> {
                    Log.e(
                        viewModel::class.simpleName,
                        "getUserDetails: ${result.error?.message}",
                        result.error
                    )
                }

                is ApiResult.ProfileStateCached -> {
                    viewModel.userStateMutable.value = result.profile
                }

                is ApiResult.Fetching -> {
                    viewModel.fetchingMutable.value = true
                }

                is ApiResult.Finished -> {
                    viewModel.fetchingMutable.value = true
                }

                else -> {}
            }
        }
    }
}
