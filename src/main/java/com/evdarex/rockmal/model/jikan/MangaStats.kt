/*
 * Holds a user's manga statistics: a count for each reading status, chapters and volumes read,
 * reread and total entries, plus days read and mean score as decimals. Every field is nullable and
 * defaults to null, so missing JSON keys are accepted.
 */
package com.evdarex.rockmal.model.jikan

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MangaStats(
    @Json(name = "days_read")
    val daysRead: Double? = null,
    @Json(name = "chapters_read")
    val chaptersRead: Int? = null,
    @Json(name = "reread")
    val reread: Int? = null,
    @Json(name = "dropped")
    val dropped: Int? = null,
    @Json(name = "reading")
    val reading: Int? = null,
    @Json(name = "completed")
    val completed: Int? = null,
    @Json(name = "on_hold")
    val onHold: Int? = null,
    @Json(name = "mean_score")
    val meanScore: Double? = null,
    @Json(name = "volumes_read")
    val volumesRead: Int? = null,
    @Json(name = "total_entries")
    val totalEntries: Int? = null,
    @Json(name = "plan_to_read")
    val planToRead: Int? = null
)
