/*
 * Loads a user's friend list by username into the ProfileViewModel, collecting the repository
 * flow, with upstream work on the IO dispatcher, through UserFriendsCollector.
 */
package app.profile

import android.util.Log
import com.evdarex.rockmal.model.jikanV4.JikanFriendsResponse
import com.evdarex.rockmal.ui.profile.ProfileViewModel
import api.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn

/**
 * The collector is typed to the friends response, so result.data needs no cast.
 */
class UserFriendsLoader(private val viewModel: ProfileViewModel, private val username: String) {
    /**
     * The username given at construction is the only input, and load suspends until the friends
     * flow finishes.
     */
    suspend fun load() {
        viewModel.repository.getFriendsByUsername(username)
            .flowOn(Dispatchers.IO)
            .collect(UserFriendsCollector(viewModel))
    }

    class UserFriendsCollector(private val viewModel: ProfileViewModel) :
        FlowCollector<ApiResult<JikanFriendsResponse>> {

        /**
         * Only Success, Loading and Failure are handled; any other ApiResult emitted here is
         * ignored, which leaves friends and loading unchanged.
         */
        override suspend fun emit(result: ApiResult<JikanFriendsResponse>) {
            when (result) {
                is ApiResult.Success -> {
                    Log.d("ProfileViewModel",
                        "response friends jikan: ${result.data}")
                    // friendsMutable is replaced with the whole response.
                    viewModel.friendsMutable.value = result.data
                    viewModel.loadingMutable.value = false
                }

                is ApiResult.Loading -> {
                    // Loading marks fetching as true but still clears loadingMutable.
                    viewModel.fetchingMutable.value = true
                    viewModel.loadingMutable.value = false
                }

                is ApiResult.Failure -> {
                    // A failure logs the error and keeps any friends list already held.
                    Log.e(
                        viewModel::class.simpleName,
                        "getUserDetails: ${result.error?.message}",
                        result.error
                    )
                    viewModel.loadingMutable.value = false
                }

                else -> {}
            }
        }
    }
}
