/*
 * Fetches a user's friends through the repository's Jikan service and emits the outcome into a
 * flow as an ApiResult.
 */
package app.profile

import api.ApiResult

import android.util.Log
import com.evdarex.rockmal.model.jikanV4.JikanFriendsResponse
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<ApiResult<JikanFriendsResponse>>.FriendsFetchCoroutine(repository: ProfileRepository, username: String) {
    try {
        val responseData = repository.jikanService.getUserFriends(username)

        Log.d("ProfileRepo", "jikan getUserFriendsFromJikan: ${responseData.body()}")
        if (responseData.isSuccessful) {
            // A null body makes this cast throw, which the catch below turns into a Failure.
            emit(ApiResult.Success(responseData.body() as JikanFriendsResponse))
        } else {
            emit(ApiResult.Loading)
            Log.e("ProfileRepo", "getUserFriendsFromJikan: network error ${responseData.raw().code}")
        }
    } catch (e: Exception) {
        // Any exception, from the call or the cast, is emitted as a Failure carrying code 111.
        emit(ApiResult.Failure(111, e))
    }
}
