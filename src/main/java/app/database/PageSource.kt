package app.database

import app.cache.entity.Chapter

/**
 * Every member suspends, so calls need a coroutine or another suspend function.
 */
interface PageSource {
    suspend fun savePages(pages: List<Chapter>)

    suspend fun loadPages(): List<Chapter>

    /** Deletes every page and returns how many were removed. */
    suspend fun deletePages(): Int
}
