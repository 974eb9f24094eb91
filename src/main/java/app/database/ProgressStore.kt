package app.database

import app.cache.entity.MalAnimeNodeEntity
import app.cache.entity.ProgressEntry

interface ProgressStore {
    /**
     * Takes only an id and title rather than a whole ProgressEntry.
     */
    suspend fun updateProgress(
        id: Int,
        title: String
    ): List<MalAnimeNodeEntity>

    suspend fun saveProgress(progress: ProgressEntry)

    /** Deletes every row (the settings' log out) and returns how many were removed. */
    suspend fun deleteAll(): Int
}
