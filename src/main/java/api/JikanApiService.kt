package api

import com.evdarex.rockmal.model.jikanV4.JikanFriendsResponse
import com.evdarex.rockmal.model.jikanV4.JikanScheduleResponse
import com.evdarex.rockmal.model.jikanV4.JikanUserResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The public REST API v4 (base https://api.jikan.moe/v4/); it needs no sign-in.
 */
interface JikanApiService {
    @GET("users/{username}/full")
    suspend fun getUser(@Path("username") username: String): Response<JikanUserResponse>

    @GET("users/{username}/friends")
    suspend fun getUserFriends(@Path("username") username: String): Response<JikanFriendsResponse>

    /** day: monday … sunday, other or unknown; sfw: "true" leaves adult entries out. */
    @GET("schedules")
    suspend fun getSchedule(
        @Query("filter") day: String,
        @Query("limit") limit: Int,
        @Query("sfw") sfw: String
    ): Response<JikanScheduleResponse>
}
