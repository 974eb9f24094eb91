package app.database

import app.cache.entity.ListSortEntity

interface NodeSource {

    suspend fun saveSession(session: ListSortEntity)

    /**
     * Not suspend, unlike saveSession. It is keyed by both category and sessionId.
     */
    fun openSession(category: String, sessionId: String): aa.p0_2
}
