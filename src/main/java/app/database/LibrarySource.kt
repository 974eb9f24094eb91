/*
 * Saves AnimeRecommendationEntity lists but loads MalAnimeNodeEntity lists, and counts stored
 * libraries; every call suspends.
 */
package app.database

import app.cache.entity.AnimeRecommendationEntity
import app.cache.entity.MalAnimeNodeEntity

interface LibrarySource {
    suspend fun saveLibraries(lists: List<AnimeRecommendationEntity>)

    suspend fun loadLibraries(): List<MalAnimeNodeEntity>

    suspend fun countLibraries(): Int

}
