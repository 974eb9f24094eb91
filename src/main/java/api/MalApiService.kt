/*
 * Declares the Retrofit endpoints for details, rankings, seasons, suggestions, searches, the
 * signed-in user's lists and profile, and for patching or deleting list entries. Every call
 * returns Response, so callers check the status code and body themselves instead of catching a
 * thrown HTTP error. Calls that take @Url use the full URL the caller builds, not a path relative
 * to the base.
 */
package api

import com.evdarex.rockmal.model.mal.AnimeDetails
import com.evdarex.rockmal.model.mal.AnimeListResponse
import com.evdarex.rockmal.model.mal.AnimeRankingResponse
import com.evdarex.rockmal.model.mal.AnimeStatusResponse
import com.evdarex.rockmal.model.mal.MangaDetails
import com.evdarex.rockmal.model.mal.MangaListResponse
import com.evdarex.rockmal.model.mal.MangaRankingResponse
import com.evdarex.rockmal.model.mal.MyMangaStatus
import com.evdarex.rockmal.model.mal.SeasonalAnimeResponse
import com.evdarex.rockmal.model.mal.User
import com.evdarex.rockmal.model.mal.UserAnimeListResponse
import com.evdarex.rockmal.model.mal.UserMangaListResponse
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The anime/manga service's REST API v2 (base https://api.myanimelist.net/v2/). Callers that write
 * the whole URL pass it as @Url. A null query or form value is left out of the request.
 */
interface MalApiService {
    @GET
    suspend fun getAnimeDetails(@Url url: String, @Query("fields") params: String): Response<AnimeDetails>

    @GET
    suspend fun fetchDetails(@Url url: String, @Query("fields") fields: String): Response<MangaDetails>

    /**
     * Only status is required; the other four fields default to null, so callers can name just the
     * ones they change.
     */
    @FormUrlEncoded
    @PATCH
    suspend fun updateMyListStatus(
        @Url url: String,
        @Field("status") status: String,
        @Field("score") score: Int? = null,
        @Field("num_watched_episodes") numWatchedEpisodes: Int? = null,
        @Field("start_date") startDate: String? = null,
        @Field("finish_date") finishDate: String? = null
    ): Response<AnimeStatusResponse>

    /**
     * There are two overloads named updateStatus. This two-argument one returns an anime status,
     * and the seven-argument one below returns a manga status; Kotlin picks between them by
     * argument count and types.
     */
    @FormUrlEncoded
    @PATCH
    suspend fun updateStatus(@Url url: String, @Field("status") status: String): Response<AnimeStatusResponse>

    /**
     * Same request shape as the two-argument updateStatus, under a second name.
     */
    @FormUrlEncoded
    @PATCH
    suspend fun updateAnimeListStatus(@Url url: String, @Field("status") status: String): Response<AnimeStatusResponse>

    /**
     * Response<Unit> parses no body, so callers can only inspect the status code and headers.
     */
    @DELETE
    suspend fun deleteStatus(@Url url: String): Response<Unit>

    /**
     * Manga counterpart of updateMyListStatus. Score, chapters, volumes and dates have no defaults
     * here, so every call must pass each one, using null to leave it out.
     */
    @FormUrlEncoded
    @PATCH
    suspend fun updateStatus(
        @Url url: String,
        @Field("status") status: String,
        @Field("score") score: Int?,
        @Field("num_chapters_read") numChaptersRead: Int?,
        @Field("num_volumes_read") numVolumesRead: Int?,
        @Field("start_date") startDate: String?,
        @Field("finish_date") finishDate: String?
    ): Response<MyMangaStatus>

    /**
     * A PATCH that sets only the manga entry's status and returns the updated MyMangaStatus.
     */
    @FormUrlEncoded
    @PATCH
    suspend fun getMangaListStatus(@Url url: String, @Field("status") status: String): Response<MyMangaStatus>

    /**
     * numChaptersRead is a non-null Int, so this call always sends a chapter count along with the
     * status.
     */
    @FormUrlEncoded
    @PATCH
    suspend fun updateMangaListStatus(
        @Url url: String,
        @Field("status") status: String,
        @Field("num_chapters_read") numChaptersRead: Int
    ): Response<MyMangaStatus>

    /**
     * Manga counterpart of deleteStatus; it also parses no body.
     */
    @DELETE
    suspend fun deleteMangaListStatus(@Url url: String): Response<Unit>

    /**
     * limit and nsfw are required Ints, while offset may be null; sort and fields are passed
     * through unchanged.
     */
    @GET
    suspend fun getSeasonalAnime(
        @Url url: String,
        @Query("sort") sort: String,
        @Query("fields") fields: String,
        @Query("limit") limit: Int,
        @Query("nsfw") nsfw: Int,
        @Query("offset") offset: Int?
    ): Response<SeasonalAnimeResponse>

    @GET("anime/suggestions")
    suspend fun getRecommendations(
        @Query("limit") limit: Int,
        @Query("fields") fields: String
    ): Response<AnimeListResponse>

    @GET("anime/ranking")
    suspend fun getAnimeRanking(
        @Query("ranking_type") rankingType: String,
        @Query("fields") fields: String,
        @Query("limit") limit: Int,
        @Query("nsfw") nsfw: Int,
        @Query("offset") offset: Int?
    ): Response<AnimeRankingResponse>

    /**
     * The argument order differs from getAnimeRanking, with offset before limit and the ranking
     * type named token, so positional callers must follow this order.
     */
    @GET("manga/ranking")
    suspend fun getMangaRanking(
        @Query("ranking_type") token: String,
        @Query("fields") fields: String,
        @Query("offset") offset: Int?,
        @Query("limit") limit: Int,
        @Query("nsfw") nsfw: Int
    ): Response<MangaRankingResponse>

    /**
     * fields defaults to null here, so an anime search may omit it; searchManga requires it.
     */
    @GET("anime")
    suspend fun searchAnime(
        @Query("q") q: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int?,
        @Query("nsfw") nsfw: Int,
        @Query("fields") fields: String? = null
    ): Response<AnimeListResponse>

    @GET("manga")
    suspend fun searchManga(
        @Query("q") q: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int?,
        @Query("nsfw") nsfw: Int,
        @Query("fields") fields: String
    ): Response<MangaListResponse>

    @GET("users/@me/animelist")
    suspend fun getUserAnimeList(
        @Query("status") status: String?,
        @Query("fields") fields: String,
        @Query("sort") sort: String,
        @Query("nsfw") nsfw: Int,
        @Query("offset") offset: Int?,
        @Query("limit") limit: Int
    ): Response<UserAnimeListResponse>

    @GET("users/@me/mangalist")
    suspend fun getUserMangaList(
        @Query("status") status: String?,
        @Query("fields") fields: String,
        @Query("sort") sort: String,
        @Query("nsfw") nsfw: Int,
        @Query("offset") offset: Int?,
        @Query("limit") limit: Int
    ): Response<UserMangaListResponse>

    @GET("users/@me")
    suspend fun getUserInfo(@Query("fields") fields: String): Response<User>
}
