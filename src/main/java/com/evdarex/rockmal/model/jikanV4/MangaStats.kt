/*
 * Holds a user's manga statistics parsed from Jikan JSON, with all eleven fields required. It maps
 * them into the cache entity JikanUserMangaStatsEntity together with a MAL user id that the caller
 * supplies.
 */
package com.evdarex.rockmal.model.jikanV4

import app.cache.entity.JikanUserMangaStatsEntity
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Calendar

@JsonClass(generateAdapter = true)
data class MangaStats(
    @Json(name="days_read") val daysRead: Float,
    @Json(name="mean_score") val meanScore: Float,
    @Json(name="reading") val reading: Int,
    @Json(name="completed") val completed: Int,
    @Json(name="on_hold") val onHold: Int,
    @Json(name="dropped") val dropped: Int,
    @Json(name="plan_to_read") val planToRead: Int,
    @Json(name="total_entries") val totalEntries: Int,
    @Json(name="reread") val reRead: Int,
    @Json(name="chapters_read") val chaptersRead: Int,
    @Json(name="volumes_read") val volumesRead: Int
){

    /**
     * Copies every field unchanged. id is always 0, and lastUpdated is the device clock in epoch
     * milliseconds at the moment of this call, so two calls on the same stats give different
     * timestamps.
     */
    fun toDomain(malUserId: Int): JikanUserMangaStatsEntity{
        return JikanUserMangaStatsEntity(
            id = 0,
            malUserId = malUserId,
            daysRead = this.daysRead,
            meanScore = this.meanScore,
            reading = this.reading,
            completed = this.completed,
            onHold = this.onHold,
            dropped = this.dropped,
            planToRead = this.planToRead,
            totalEntries = this.totalEntries,
            reRead = this.reRead,
            chaptersRead = this.chaptersRead,
            volumesRead = this.volumesRead,
            lastUpdated = Calendar.getInstance().timeInMillis
        )
    }

}
