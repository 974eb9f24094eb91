package app.profile

import api.ApiResult
import api.JikanApiService
import api.MalApiService
import app.cache.entity.MalUserEntity
import app.database.CountSource
import app.database.FileSource
import app.database.LinkSource
import app.database.MediaStore
import com.evdarex.rockmal.model.db.RockMalDatabase
import com.evdarex.rockmal.model.jikanV4.JikanFriendsResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Groups the APIs, stores, DAOs and database that profile fetches need into one dependency.
 */
class ProfileServices(
    val malApiService: MalApiService,
    val jikanService: JikanApiService,
    val stateStore: CountSource,
    val prefsStore: LinkSource,
    val statsDao: FileSource,
    val favouritesDao: MediaStore,
    val database: RockMalDatabase,
) {
    // The signed-in user from API v2, the cached row first.
    fun getUserInfo(): Flow<ApiResult<MalUserEntity>> = flow { getUserInfoCoroutine(this@ProfileServices) }

    // The user's public profile (statistics and favourites) from v4, the cached rows first.
    fun getUserStats(user: MalUserEntity): Flow<ApiResult<UserStats>> = flow {
        with(UserStatsFetch(this@ProfileServices, user)) { this@flow() }
    }

    // The user's friends from v4.
    fun getFriendsByUsername(username: String): Flow<ApiResult<JikanFriendsResponse>> =
        flow { FriendsFetchCoroutine(this@ProfileServices, username) }
}

typealias ProfileRepository = ProfileServices
