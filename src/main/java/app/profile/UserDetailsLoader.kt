/*
 * Loads the user profile from getUserInfo into the ProfileViewModel: load collects the flow, with
 * upstream work on the IO dispatcher, through UserDetailsCollector, which turns each ApiResult
 * into a status code for ProgressUpdater plus profile and loading flags.
 */
package app.profile

import android.util.Log
import app.cache.entity.MalUserEntity
import app.auth.ProgressUpdater
import com.evdarex.rockmal.ui.profile.ProfileViewModel
import api.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn

class UserDetailsLoader(private val viewModel: ProfileViewModel) {
    /**
     * Returns only after the flow completes; emissions are handled in the calling coroutine's
     * context.
     */
    suspend fun load() {
        viewModel.repository.getUserInfo()
            .flowOn(Dispatchers.IO)
            .collect(UserDetailsCollector(viewModel))
    }

    class UserDetailsCollector(private val viewModel: ProfileViewModel) :
        FlowCollector<ApiResult<MalUserEntity>> {

        /**
         * The status codes handed to ProgressUpdater are 1 for Success, -1 for Failure, -2 for
         * Loading, -3 for Fetching and -4 for Finished.
         */
        override suspend fun emit(result: ApiResult<MalUserEntity>) {
            when (result) {
                is ApiResult.Success -> {
                    // Progress is updated before the profile is published, and loading is cleared
                    // after it.
                    ProgressUpdater.update(1, viewModel.statusCodeMutable)
                    viewModel.profileMutable.value = result.data
                    viewModel.loadingMutable.value = false
                }

                is ApiResult.Loading -> {
                    viewModel.fetchingMutable.value = true
                    ProgressUpdater.update(-2, viewModel.statusCodeMutable)
                    viewModel.loadingMutable.value = false
                }

                is ApiResult.Failure -> {
                    ProgressUpdater.update(-1, viewModel.statusCodeMutable)
                    Log.e(
                        viewModel::class.simpleName,
                        "getUserDetails: ${result.error?.message}",
                        result.error
                    )
                    viewModel.loadingMutable.value = false
                }

                is ApiResult.ProfileStateCached -> {
                    // A cached profile is shown without touching loadingMutable or the status
                    // code, unlike every other handled case, each of which sets loading to false.
                    viewModel.profileMutable.value = result.profile
                }

                is ApiResult.Fetching -> {
                    ProgressUpdater.update(-3, viewModel.statusCodeMutable)
                    viewModel.loadingMutable.value = false
                }

                is ApiResult.Finished -> {
                    ProgressUpdater.update(-4, viewModel.statusCodeMutable)
                    viewModel.loadingMutable.value = false
                }

                else -> {}
            }
        }
    }
}
