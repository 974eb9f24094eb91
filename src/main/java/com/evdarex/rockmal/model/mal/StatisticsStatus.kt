/*
 * Holds five per-status values from one JSON object, each kept as a required, non-null String
 * rather than a number.
 */
package com.evdarex.rockmal.model.mal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StatisticsStatus(
    @Json(name = "watching") val watching: String,
    @Json(name = "completed") val completed: String,
    @Json(name = "on_hold") val on_hold: String,
    @Json(name = "dropped") val dropped: String,
    @Json(name = "plan_to_watch") val plan_to_watch: String
)
