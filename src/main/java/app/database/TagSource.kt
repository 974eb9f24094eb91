/*
 * Saves ScheduleEntry lists, loads JikanAnimeEntity lists by string id, and counts stored tags.
 */
package app.database

import app.cache.entity.JikanAnimeEntity
import app.cache.entity.ScheduleEntry

interface TagSource {

    suspend fun saveTagList(tags: List<ScheduleEntry>)

    suspend fun loadTags(id: String): List<JikanAnimeEntity>

    suspend fun countTags(): Int
}
