package app.database

import app.cache.entity.AnimeRanking2
import app.cache.model.RankedAnime

interface SearchSource {

    suspend fun searchByQuery(query: String): List<RankedAnime>

    suspend fun saveTags(tags: List<AnimeRanking2>)

    /**
     * A separate call from searchByQuery, so the count may differ from a result list fetched
     * earlier.
     */
    suspend fun countMatches(query: String): Int

    /** Deletes every row (the settings' log out) and returns how many were removed. */
    suspend fun deleteAll(): Int
}
