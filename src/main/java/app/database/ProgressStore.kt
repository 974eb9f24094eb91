package app.database

import app.cache.entity.ProgressEntry

interface ProgressStore {
    /**
     * Takes only an id and title rather than a whole ProgressEntry.
     */
    suspend fun updateProgress(
        id: Int,
        title: String
    )

    suspend fun saveProgress(progress: ProgressEntry)
}
