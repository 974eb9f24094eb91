package com.evdarex.rockmal.model.jikanV4

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 *  AnimeStats
 *  ─ Watch statistics counters and metrics.
 *
 *  Properties are mapped from the snake_case JSON keys via @Json.
 */

@JsonClass(generateAdapter = true)
data class AnimeStats(
    /* ───── Floating-point metrics ───── */
    @Json(name = "days_watched")   val daysWatched: Float,
    @Json(name = "mean_score")     val meanScore: Float,

    /* ───── Counts (integers) ───── */
    @Json(name = "watching")        val watching: Int,
    @Json(name = "completed")       val completed: Int,
    @Json(name = "on_hold")         val onHold: Int,
    @Json(name = "dropped")         val dropped: Int,
    @Json(name = "plan_to_watch")   val planToWatch: Int,
    @Json(name = "total_entries")   val totalEntries: Int,
    @Json(name = "rewatched")       val rewatched: Int,
    @Json(name = "episodes_watched")val episodesWatched: Int
)
