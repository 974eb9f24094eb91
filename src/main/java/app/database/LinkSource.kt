/*
 * Declares suspending save and count operations for MalUserAnimeStatsEntity records.
 */
package app.database

import app.cache.entity.MalUserAnimeStatsEntity

interface LinkSource {
    suspend fun saveLink(link: MalUserAnimeStatsEntity)

    suspend fun countLinks(): Int
}
