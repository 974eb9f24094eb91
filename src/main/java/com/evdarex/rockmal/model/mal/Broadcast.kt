/*
 * Holds an optional weekday and start time as strings; either may be absent or null in JSON.
 */
package com.evdarex.rockmal.model.mal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Broadcast(
    @Json(name = "day_of_the_week") val day_of_the_week: String?,
    @Json(name = "start_time") val start_time: String?
) {
    val dayOfTheWeek get() = day_of_the_week
    val startTime get() = start_time
}
