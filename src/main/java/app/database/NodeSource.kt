package app.database

import app.cache.entity.ListSortEntity
import kotlinx.coroutines.flow.Flow

interface NodeSource {

    suspend fun saveSession(session: ListSortEntity)

    /**
     * Not suspend, unlike saveSession. It is keyed by both category and sessionId.
     */
    fun openSession(category: String, sessionId: String): Flow<ListSortEntity?>

    /** Deletes every row (the settings' log out) and returns how many were removed. */
    suspend fun deleteAll(): Int
}
