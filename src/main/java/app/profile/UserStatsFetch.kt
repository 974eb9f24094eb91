/*
 * Loads a user's profile statistics cache-first. It reads the stored user, anime, manga and
 * favourites rows by user id and emits them as ProfileStateCached. It then asks the Jikan service
 * for the user by lowercased name. On success the response becomes four cache entities, which are
 * saved in one database transaction and emitted as Success. On an unsuccessful response or an
 * exception, the code falls back to the cached snapshot kept in holder, or to Loading or Failure
 * when no cache existed.
 */
package app.profile

import android.util.Log
import androidx.room.withTransaction
import api.ApiResult
import app.cache.entity.JikanUserAnimeStatsEntity
import app.cache.entity.JikanUserEntity
import app.cache.entity.JikanUserFavouritesEntity
import app.cache.entity.JikanUserMangaStatsEntity
import app.cache.entity.MalUserEntity
import com.evdarex.rockmal.model.jikanV4.JikanUserResponse
import java.util.Calendar
import kotlinx.coroutines.flow.FlowCollector

internal class UserStatsFetch(
    private val services: ProfileServices,
    private val user: MalUserEntity,
) {
    // Emits the cached stats first (if any), then refreshes them from Jikan and caches the result
    suspend operator fun FlowCollector<ApiResult<UserStats>>.invoke() {
        val statsDao = services.statsDao
        // Only a stored user row enables the cache phase; when it is null, nothing is emitted
        // before the network call.
        val cachedUserStats = statsDao.loadFile(user.id)
        // The holder stays null unless the cache phase ran, and the fallback branches below test
        // it to choose their result.
        var holder: UserStats? = null


        if (cachedUserStats != null) {
            with(services.favouritesDao) {
                val anime = loadMediaItem(user.id)
                val manga = loadMedia(user.id)
                val favouritesEntity = loadAlbum(user.id)
                holder = UserStats(
                    userEntity = cachedUserStats,
                    animeEntity = anime,
                    mangaEntity = manga,
                    favouritesEntity = favouritesEntity
                )
                ApiResult.ProfileStateCached(holder).let {
                    emit(it)
                }

            }
        }

        try {
            val jikanResponse =
                services.jikanService.getUser(user.name.lowercase())
            Log.d("ProfileRepo", "jikan getUserStatsFromJikan: ${jikanResponse.body()}")
            // A non-2xx response emits Finished with the cached stats, or Loading if none were
            // cached, and writes nothing to the database.
            if (!jikanResponse.isSuccessful) {
                if (holder != null) {
                    emit(ApiResult.Finished(holder))
                } else {
                    emit(ApiResult.Loading)
                }
                Log.e(
                    "ProfileRepo",
                    "getUserStatsFromJikan: network error ${jikanResponse.message()}"
                )
                // Returning here ends the flow, so the cache keeps its previous rows.
                return
            } else {

                // A null body makes this cast throw, and the catch below handles it like any other
                // failure.
                val jikanAt = jikanResponse.body() as JikanUserResponse

                val cacheUserEntity = with(jikanAt.dataNode) {
                    JikanUserEntity(
                        malId = malId,
                        images = images,
                        birthday = birthday,
                        gender = gender,
                        joined = joined,
                        location = location,
                        lastOnline = lastOnline,
                        url = url,
                        username = username,
                        about = about,
                        lastUpdated = Calendar.getInstance().timeInMillis
                    )
                }

                val cacheUserAnimeEntity =
                    with(jikanAt.dataNode.statistics.anime) {
                        // The stats and favourites rows are keyed to the user by userMalId, taken
                        // from the user entity built just above.
                        JikanUserAnimeStatsEntity(
                            id = 0,
                            userMalId = cacheUserEntity.malId,
                            daysWatched = daysWatched,
                            meanScore = meanScore,
                            watching = watching,
                            completed = completed,
                            onHold = onHold,
                            dropped = dropped,
                            planToWatch = planToWatch,
                            totalEntries = totalEntries,
                            rewatched = rewatched,
                            episodesWatched = episodesWatched,
                            lastUpdated = Calendar.getInstance().timeInMillis,
                        )
                    }
                val cacheUserMangaEntity =
                    jikanAt.dataNode.statistics.manga.toDomain(cacheUserEntity.malId)


                val cacheUserFavouriteEntity =
                    with(jikanAt.dataNode.favorites) {
                        JikanUserFavouritesEntity(
                            id = 0,
                            userMalId = cacheUserEntity.malId,
                            anime = this.anime,
                            manga = this.manga,
                            characters = this.characters,
                            people = this.people,
                            lastUpdated = Calendar.getInstance().timeInMillis,
                        )
                    }
                // Saving in one transaction means the four rows are stored together or not at all,
                // so a later cache read never mixes old and new rows.
                services.database.withTransaction {
                    statsDao.saveFile(cacheUserEntity)
                    with(services.favouritesDao) {
                        savePlaylist(cacheUserAnimeEntity)
                        saveMedia(cacheUserMangaEntity)
                        saveAlbum(cacheUserFavouriteEntity)
                    }
                }
                // Success carries the entities built in memory, not rows read back from the
                // database.
                emit(
                    ApiResult.Success(
                        UserStats(
                            userEntity = cacheUserEntity,
                            animeEntity = cacheUserAnimeEntity,
                            mangaEntity = cacheUserMangaEntity,
                            favouritesEntity = cacheUserFavouriteEntity,
                        )
                    )
                )

            }

        } catch (e: Exception) {
            // Any exception from the request, mapping or saving lands here; with a cache, Fetching
            // keeps the cached stats alongside the error, and both branches use code 111.
            if (holder != null)
                emit(ApiResult.Fetching(111, e, holder))
            else
                emit(ApiResult.Failure(111, e))
        }

    }

}
