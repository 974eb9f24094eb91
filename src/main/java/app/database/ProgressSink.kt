package app.database

import app.cache.entity.MalMangaNodeEntity

interface ProgressSink {

    /**
     * Bulk storage is untyped, while the single save requires a MalMangaNodeEntity.
     */
    suspend fun storeProgress(progressList: ArrayList<*>)

    suspend fun saveProgressItem(progress: MalMangaNodeEntity)

    /** Deletes every row (the settings' log out) and returns how many were removed. */
    suspend fun deleteAll(): Int
}
