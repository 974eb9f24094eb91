/*
 * Streams a user's profile as a sequence of ApiResult states, pairing a locally stored entity with
 * a fresh fetch from the MAL API. The cached value is read once and reused by every fallback
 * branch, so failures can still report the last stored profile. On success, the user row and its
 * anime statistics are written in one Room transaction before Success is emitted. A non-successful
 * HTTP status yields Finished or Loading, while a thrown exception yields Fetching or Failure,
 * both with code 111.
 */
package app.profile

import android.util.Log
import androidx.room.withTransaction
import app.cache.entity.MalUserAnimeStatsEntity
import app.cache.entity.MalUserEntity
import api.ApiResult
import com.evdarex.rockmal.model.mal.User
import java.util.Calendar
import kotlinx.coroutines.flow.FlowCollector

// Emits the cached profile first (if any), then fetches it from the API and stores it.
internal suspend fun FlowCollector<ApiResult<MalUserEntity>>.getUserInfoCoroutine(repository: ProfileRepository) {
    val cachedResult = repository.stateStore.loadItem()

    cachedResult?.let { user ->
        emit(ApiResult.ProfileStateCached(user))
    }

    try {
        // The fields list includes anime_statistics because the transaction below reads
        // user.animeStatistics from this response.
        val result = repository.malApiService.getUserInfo("id,name,gender,location,joined_at,anime_statistics,manga_statistics")
        Log.d("ProfileRepo", "getUserInfo: $result")

        if (result.isSuccessful) {
            // A null body makes this cast throw, which the catch block turns into a Fetching or
            // Failure emission.
            val user = result.body() as User

            val userEntity = MalUserEntity(
                id = user.id,
                name = user.name,
                gender = user.gender,
                birthday = user.birthday,
                location = user.location,
                joinedAt = user.joinedAt,
                picture = user.picture,
                isPrimaryUser = true,
                lastUpdated = Calendar.getInstance().timeInMillis
            )

            // Because both saves run inside withTransaction, the user row and its statistics link
            // are committed together or rolled back together.
            repository.database.withTransaction {
                repository.stateStore.saveItem(userEntity)

                val animeStatistics = user.animeStatistics

                val entity = MalUserAnimeStatsEntity(
                    userId = user.id,
                    numItemsWatching = animeStatistics.numItemsWatching,
                    numItemsCompleted = animeStatistics.numItemsCompleted,
                    numItemsOnHold = animeStatistics.numItemsOnHold,
                    numItemsDropped = animeStatistics.numItemsDropped,
                    numItemsPlanToWatch = animeStatistics.numItemsPlanToWatch,
                    numItems = animeStatistics.numItems,
                    numDaysWatched = animeStatistics.numDaysWatched,
                    numDaysWatching = animeStatistics.numDaysWatching,
                    numDaysCompleted = animeStatistics.numDaysCompleted,
                    numDaysOnHold = animeStatistics.numDaysOnHold,
                    numDaysDropped = animeStatistics.numDaysDropped,
                    numDays = animeStatistics.numDays,
                    numEpisodes = animeStatistics.numEpisodes,
                    numTimesRewatched = animeStatistics.numTimesRewatched,
                    meanScore = animeStatistics.meanScore
                )

                repository.prefsStore.saveLink(entity)
                entity
            }

            // Success is emitted only after the transaction has finished writing.
            emit(ApiResult.Success(userEntity))
        } else {
            // On an error status, the cached entity is emitted as Finished; with no cache, Loading
            // is emitted instead.
            cachedResult?.also { userEntity ->
                emit(ApiResult.Finished(userEntity))
            } ?: emit(ApiResult.Loading)

            Log.e("ProfileRepo", "getUserInfo: network error ${result.code()}")

        }
    } catch (e: Exception) {
        // This catches failures from the request, the cast or the transaction; the cache decides
        // between Fetching and Failure.
        cachedResult?.also { userEntity ->
            emit(ApiResult.Fetching(111, throwable = e, userEntity))
        } ?: emit(ApiResult.Failure(111, throwable = e))
    }
}
